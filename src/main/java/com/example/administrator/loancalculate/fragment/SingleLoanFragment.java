/*
 * Single-loan form: the user enters a house price and a loan amount in units of 10,000, and the
 * fragment keeps the two in step through a down-payment share counted in tenths of the price.
 * initViews calls the chooseRateType hook, then seeds one LoanInfoBean from the first entry of the
 * chosen rate list with a 30-year term and a 3-tenths down payment, and attaches watchers on the
 * price and loan fields that rewrite each other's values. Rows for down payment, term and rate
 * open SelectActivity with the current bean, using the select type as request code, and
 * onActivityResult copies the choice back. The calculate button checks price against loan and
 * sends the bean to CalculateResultActivity.
 */
package com.example.administrator.loancalculate.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.loancalculate.BaseFragment;
import com.example.administrator.loancalculate.CalculateResultActivity;
import com.example.administrator.loancalculate.LoanIntroduceActivity;
import com.example.administrator.loancalculate.R;
import com.example.administrator.loancalculate.SelectActivity;
import com.example.administrator.loancalculate.util.StringUtils2;
import com.example.administrator.loancalculate.model.LoanInfoBean;
import com.example.administrator.loancalculate.model.RateInfoBean;

import java.util.ArrayList;

public class SingleLoanFragment extends BaseFragment implements View.OnClickListener{

    /** Update user input Views */
    // 房款总价EditText,贷款额EditText,贷款利率EditText
    EditText houseAmountEdit,loanAmountEdit,loanRateEdit;
    // 首付款TextView
    TextView downPaymentText;
    // 贷款年限TextView,利率类型TextView,还款说明TextView
    TextView loanYearsText,loanRateStrText,repayTipsText;
    // 首付款RelativeLayout,贷款年限RelativeLayout,利率类型RelativeLayout
    RelativeLayout downPaymentView,loanYearsView,loanRateView;

    Button calculateButton;


    /**
     * The one bean shared by every watcher, click handler and result handler; its stored amounts,
     * not the edit texts, are what the calculate button sends.
     */
    LoanInfoBean loanInfo = null;
    ArrayList<RateInfoBean> businessRates;
    ArrayList<RateInfoBean> providentRates;

    /**
     * House price in plain units given to the constructor; it seeds the form once in initViews.
     */
    private float amount;
    // 16: business loan rates, 17: provident loan rates
    public int rateType;

    public SingleLoanFragment() {
        super();
    }

    /**
     * Lists and amount are set only here; the no-arg constructor leaves the lists null, which
     * makes initViews finish the host activity.
     */
    public SingleLoanFragment(ArrayList<RateInfoBean> businessRates, ArrayList<RateInfoBean> providentRates, float amount) {
        this.businessRates = businessRates;
        this.providentRates = providentRates;
        this.amount = amount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.calculate_business_loan_fragment, null);
        initViews(v);
        return v;
    }

    public void initViews(View v) {
        // get(0) is read only from the list rateType selects, yet both lists are required to be
        // non-empty.
        if(businessRates != null && businessRates.size() != 0 && providentRates != null && providentRates.size() != 0) {

            houseAmountEdit = (EditText) v.findViewById(R.id.money_of_house_edittext);
            loanRateEdit = (EditText) v.findViewById(R.id.loan_rate_edittext);
            downPaymentText = (TextView) v.findViewById(R.id.down_payment_num_text);
            loanAmountEdit = (EditText) v.findViewById(R.id.loan_num_editetxt);
            loanYearsText = (TextView) v.findViewById(R.id.num_of_year_text);
            loanRateStrText = (TextView) v.findViewById(R.id.loan_rate_str);
            repayTipsText = (TextView) v.findViewById(R.id.repay_tips);
            downPaymentView = (RelativeLayout) v.findViewById(R.id.down_payment_view);
            loanYearsView = (RelativeLayout) v.findViewById(R.id.loan_years_view);
            loanRateView = (RelativeLayout) v.findViewById(R.id.loan_rate_view);
            calculateButton = (Button) v.findViewById(R.id.calculate_btn);

            // Must run before the default rate is chosen below; subclasses override it to switch
            // lists.
            chooseRateType();

            loanInfo = new LoanInfoBean();
            loanInfo.setAmountNum(amount);
            // Any rateType other than 16 falls to the provident list here.
            if(rateType == 16) {
                loanInfo.setRateInfoBean(businessRates.get(0).copy());
                loanRateStrText.setText(businessRates.get(0).getRateStr());
                loanRateEdit.setText(businessRates.get(0).getRate() + "");
            } else {
                loanInfo.setRateInfoBean(providentRates.get(0).copy());
                loanRateStrText.setText(providentRates.get(0).getRateStr());
                loanRateEdit.setText(providentRates.get(0).getRate() + "");
            }
            loanInfo.setYear(30);
            // The down payment rate is counted in tenths of the price, so 3.0 means 30%; with
            // amount 1,000,000 the down payment is 300,000 and the loan 700,000, displayed divided
            // by 10,000 as about 30 and 70.
            loanInfo.setDownPaymentRate(3.0f);
            loanInfo.setDownPayment(amount*0.3f);
            loanInfo.setLoanNum(amount*0.7f);

            // The watchers are attached only after these setText calls, so seeding the fields does
            // not trigger them.
            houseAmountEdit.setText(StringUtils2.roundToTwoDecimals(amount / 10000.0f)+"");
            houseAmountEdit.setSelection(houseAmountEdit.getText().toString().length());
            downPaymentText.setText(3.0 + "成(" + StringUtils2.roundToTwoDecimals(loanInfo.getDownPayment()/10000.0f) + "万元)");
            loanAmountEdit.setText(StringUtils2.roundToTwoDecimals(loanInfo.getLoanNum() / 10000.0f)+ "");
            // Builds the default term label from the string resource with the bean's years and
            // months.
            String yearTips = String.format(getResources().getString(R.string.calculate_default_year),loanInfo.getYear(),loanInfo.getMonth());
            loanYearsText.setText(yearTips);


            downPaymentView.setOnClickListener(this);
            loanYearsView.setOnClickListener(this);
            loanRateView.setOnClickListener(this);

            houseAmountEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example: typing 200 gives 2,000,000; at rate 3 the down payment is 600,000
                    // and the loan 1,400,000, shown as 140 in units of 10,000.
                    float housePrice = StringUtils2.parseFloatSafe(s.toString()) * 10000.0f;
                    // A zero or unparsable price leaves the bean and the other fields unchanged.
                    if (housePrice > 0) {
                        float downPayment = housePrice * loanInfo.getDownPaymentRate() / 10;
                        float loanAmount = housePrice - downPayment;
                        downPaymentText.setText(StringUtils2.roundTo(loanInfo.getDownPaymentRate(), 1) + "成(" + StringUtils2.roundTo(downPayment / 10000.0f, 1)
                                + "万元)");
                        // Setting the loan field triggers the loan watcher below, which recomputes
                        // the down payment rate and label from the rounded loan figure before the
                        // three setters below store the unrounded loan, down payment and price.
                        loanAmountEdit.setText(StringUtils2.roundTo(loanAmount / 10000.0f, 1) + "");
                        loanInfo.setLoanNum(loanAmount);
                        loanInfo.setDownPayment(downPayment);
                        loanInfo.setAmountNum(housePrice);
                    }
                }
            });

            loanAmountEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The down payment is recomputed from the price field rather than from the
                    // bean, so this works whether the user typed the loan or the house watcher set
                    // it.
                    float loanAmount = StringUtils2.parseFloatSafe(s.toString()) * 10000.0f;
                    float housePrice = StringUtils2.parseFloatSafe(houseAmountEdit.getText().toString()) * 10000.0f;
                    // Example: price 200 and loan 150 give a down payment of 500,000 and a rate of
                    // 500,000 / 2,000,000 × 10 = 2.5 tenths. A loan equal to or above the price
                    // only shows a message and leaves the bean as it was.
                    if (housePrice > loanAmount) {
                        float downPayment = housePrice - loanAmount;
                        float downPaymentRate = downPayment / housePrice * 10;
                        downPaymentText.setText(StringUtils2.roundTo(downPaymentRate, 1) + "成(" + StringUtils2.roundTo(downPayment / 10000.0f, 1)
                                + "万元)");
                        loanInfo.setDownPaymentRate(downPaymentRate);
                        loanInfo.setDownPayment(downPayment);
                        loanInfo.setLoanNum(loanAmount);
                    } else {
                        Toast.makeText(getActivity(), R.string.loan_num_more_than_price,Toast.LENGTH_SHORT).show();
                    }
                }
            });

            calculateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Kept in units of 10,000; it is only tested for being above zero.
                    float housePrice = StringUtils2.parseFloatSafe(houseAmountEdit.getText().toString());
                    float loanRate = StringUtils2.parseFloatSafe(loanRateEdit.getText().toString());

                    // Compares the raw field values, so a loan equal to the price is refused as
                    // well as a larger one.
                    if(StringUtils2.parseFloatSafe(houseAmountEdit.getText().toString()) <=
                            StringUtils2.parseFloatSafe(loanAmountEdit.getText().toString())) {
                        Toast.makeText(getActivity(), R.string.loan_num_more_than_price,Toast.LENGTH_SHORT).show();
                    } else if(housePrice > 0 && loanRate > 0) {
                        // Only the rate is read from its field here; the amounts sent are those
                        // the watchers and the result handler already stored in the bean.
                        loanInfo.getRateInfoBean().setRate(loanRate);
                        Intent intent = new Intent(getActivity(),CalculateResultActivity.class);
                        intent.putExtra("loan_info",loanInfo);
                        startActivity(intent);
                    }
                }
            });

            repayTipsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), LoanIntroduceActivity.class));
                }
            });
        } else {
            getActivity().finish();
        }
    }

    /**
     * Default hook: 16 selects the business list; ProvidentLoanFragment overrides it with 17.
     */
    public void chooseRateType() {
        rateType = 16;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {

        Intent intent = new Intent(getActivity(),SelectActivity.class);
        if(v.getId() == R.id.down_payment_view) {
            // Refreshes the price in the bean from the field first, so SelectActivity works from
            // the current price; an empty field keeps the previous price.
            String amount = houseAmountEdit.getText().toString();
            if(!StringUtils2.isEmpty(amount)){
                loanInfo.setAmountNum(StringUtils2.parseFloatSafe(amount) * 10000.0f);
            }
            intent.putExtra("loan_info",loanInfo);
            intent.putExtra("select_type", SelectActivity.TYPE_DOWN_PAYMENT);
            // The select type doubles as the request code, so onActivityResult can switch on the
            // same constants.
            startActivityForResult(intent,SelectActivity.TYPE_DOWN_PAYMENT);
        } else if(v.getId() == R.id.loan_years_view) {
            intent.putExtra("loan_info",loanInfo);
            intent.putExtra("select_type", SelectActivity.TYPE_YEAR);
            startActivityForResult(intent,SelectActivity.TYPE_YEAR);
        } else if(v.getId() == R.id.loan_rate_view){
            intent.putExtra("loan_info",loanInfo);
            // For a rateType other than 16 or 17 no rate list is sent.
            if(rateType == 16) {
                intent.putExtra("rate_list_type",businessRates);
            } else if(rateType == 17) {
                intent.putExtra("rate_list_type",providentRates);
            }
            intent.putExtra("select_type", SelectActivity.TYPE_RATE);
            startActivityForResult(intent,SelectActivity.TYPE_RATE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Toast.makeText(getActivity(),"asdasd",Toast.LENGTH_LONG);
        // resultCode is not checked; any returned Intent is read, and a null one changes nothing.
        if(data != null) {
            LoanInfoBean tmp = data.getParcelableExtra("loan_info");
            Log.d("asdas", tmp.toString());
            switch (requestCode) {
                case SelectActivity.TYPE_DOWN_PAYMENT:
                    // Only the down payment and its rate are copied; the loan amount is set
                    // through the loan field below, whose watcher then recomputes the rate and
                    // stores the new loan.
                    loanInfo.setDownPayment(tmp.getDownPayment());
                    loanInfo.setDownPaymentRate(tmp.getDownPaymentRate());
                    downPaymentText.setText(loanInfo.getDownPaymentRate() + "成(" + (loanInfo.getDownPayment() / 10000.0f) + "万元)");
                    // Example: price 2,000,000 and a returned down payment of 400,000 write 160
                    // into the loan field.
                    loanAmountEdit.setText(String.valueOf((loanInfo.getAmountNum() - loanInfo.getDownPayment()) / 10000.0f));
                    break;
                case SelectActivity.TYPE_YEAR:
                    loanInfo.setYear(tmp.getYear());
                    // The period count is computed here as years × 12, e.g. 20 years gives
                    // "20年(240期)".
                    loanYearsText.setText(loanInfo.getYear() + "年(" + (loanInfo.getYear() * 12) + "期)");
                    break;
                case SelectActivity.TYPE_RATE:
                    // The whole rate bean is replaced and the editable rate field refilled, so a
                    // hand-typed rate gives way to the picked one.
                    loanInfo.setRateInfoBean(tmp.getRateInfoBean());
                    loanRateStrText.setText(loanInfo.getRateInfoBean().getRateStr());
                    loanRateEdit.setText(loanInfo.getRateInfoBean().getRate() + "");
                    break;
            }
        }
    }
}
