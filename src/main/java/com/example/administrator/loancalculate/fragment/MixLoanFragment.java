/*
 * Collects a combined loan made of a business part and a provident part, each with its own amount
 * (typed in units of 10,000), term and rate, and hands both to the result screen. initViews seeds
 * two LoanInfoBean objects from the first entry of each rate list and wires the views. Tapping a
 * term or rate row opens SelectActivity with the matching loan, and onActivityResult writes the
 * choice back into that loan and its labels, routed by request code. The calculate button reads
 * the edit fields again, stores amounts and rates in both loans and starts CalculateResultActivity
 * with both beans and a mix flag. Both rate lists must be non-empty before the form is built, or
 * the host activity is finished.
 */
package com.example.administrator.loancalculate.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.loancalculate.BaseFragment;
import com.example.administrator.loancalculate.CalculateResultActivity;
import com.example.administrator.loancalculate.LoanIntroduceActivity;
import com.example.administrator.loancalculate.R;
import com.example.administrator.loancalculate.SelectActivity;
import com.example.administrator.loancalculate.util.StringUtils2;
import com.example.administrator.loancalculate.model.LoanInfoBean;
import com.example.administrator.loancalculate.model.RateInfoBean;

import java.util.ArrayList;

public class MixLoanFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Distinct request codes let onActivityResult tell which of the four rows a result belongs to,
     * since the same SelectActivity answers all of them.
     */
    private static final int REQUEST_BUSINESS_YEAR = 0x10;
    private static final int REQUEST_PROVIDENT_YEAR = 0x11;
    private static final int REQUEST_BUSINESS_RATE = 0x12;
    private static final int REQUEST_PROVIDENT_RATE = 0x13;

    EditText businessAmountEdit,providentAmountEdit,businessRateEdit,providentRateEdit;
    TextView businessYearsText,businessRateText,providentYearsText,providentRateText,repayTipsText;
    RelativeLayout businessYearsView,businessRateView,providentYearsView,providentRateView;

    Button calculateButton;


    /**
     * Business and provident parts of the mixed loan, created in initViews and then updated in
     * place by the calculate button and by onActivityResult, so earlier picks survive trips to
     * SelectActivity.
     */
    private LoanInfoBean businessLoan;
    private LoanInfoBean providentLoan;


    /**
     * Rate choices for each part, set only through the two-argument constructor; the first entry
     * of each list is the default, and the whole list is passed to SelectActivity when a rate is
     * picked.
     */
    ArrayList<RateInfoBean> businessRates;
    ArrayList<RateInfoBean> providentRates;


    public MixLoanFragment(ArrayList<RateInfoBean> businessRates, ArrayList<RateInfoBean> providentRates) {
        this.businessRates = businessRates;
        this.providentRates = providentRates;
    }

    /**
     * Leaves both rate lists null, so initViews finishes the host activity instead of building the
     * form.
     */
    public MixLoanFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's layout parameters are not resolved
        // against the container.
        View v = inflater.inflate(R.layout.calculate_mix_loan_fragment, null);
        initViews(v);
        return v;
    }

    public void initViews(View v) {
        // Both lists must be non-null and non-empty because get(0) is read from each below;
        // otherwise no view is bound and no listener is set.
        if(businessRates != null && businessRates.size() != 0 && providentRates != null && providentRates.size() != 0) {
            businessAmountEdit = (EditText) v.findViewById(R.id.business_loan_num_editetxt);
            providentAmountEdit = (EditText) v.findViewById(R.id.provident_loan_num_editetxt);
            businessRateEdit = (EditText) v.findViewById(R.id.business_loan_rate_edittext);
            providentRateEdit = (EditText) v.findViewById(R.id.provident_loan_rate_edittext);
            businessYearsText = (TextView) v.findViewById(R.id.business_num_of_year_text);
            businessRateText = (TextView) v.findViewById(R.id.business_loan_rate_str);
            providentYearsText = (TextView) v.findViewById(R.id.provident_num_of_year_text);
            providentRateText = (TextView) v.findViewById(R.id.provident_loan_rate_str);
            repayTipsText  = (TextView) v.findViewById(R.id.repay_tips);
            businessYearsView = (RelativeLayout) v.findViewById(R.id.business_loan_year_view);
            businessRateView = (RelativeLayout) v.findViewById(R.id.business_loan_rate_view);
            providentYearsView = (RelativeLayout) v.findViewById(R.id.provident_num_of_year_view);
            providentRateView = (RelativeLayout) v.findViewById(R.id.provident_loan_rate_view);
            calculateButton = (Button) v.findViewById(R.id.calculate_btn);

            businessLoan = new LoanInfoBean();
            providentLoan = new LoanInfoBean();
            // Defaults are 400,000 business and 300,000 provident over 30 years; the edit fields
            // below show them in units of 10,000, hence 40 and 30.
            businessLoan.setLoanNum(400000f);
            businessLoan.setYear(30);
            // The loan holds the result of copy() rather than the list entry itself, and it is
            // that held bean whose rate the calculate button later overwrites.
            businessLoan.setRateInfoBean(businessRates.get(0).copy());

            providentLoan.setLoanNum(300000f);
            providentLoan.setYear(30);
            providentLoan.setRateInfoBean(providentRates.get(0).copy());

            businessAmountEdit.setText(String.valueOf(40));
            // Puts the cursor after the default text.
            businessAmountEdit.setSelection(businessAmountEdit.getText().toString().length());
            // Both loans start at 30 years, so one formatted term label serves both rows.
            String yearTips = String.format(getResources().getString(R.string.calculate_default_year),businessLoan.getYear(),businessLoan.getMonth());
            businessYearsText.setText(yearTips);
            businessRateText.setText(businessRates.get(0).getRateStr());
            businessRateEdit.setText(businessRates.get(0).getRate() + "");

            providentAmountEdit.setText(String.valueOf(30));
            providentYearsText.setText(yearTips);
            providentRateText.setText(providentRates.get(0).getRateStr());
            providentRateEdit.setText(providentRates.get(0).getRate() + "");


            businessYearsView.setOnClickListener(this);
            businessRateView.setOnClickListener(this);
            providentYearsView.setOnClickListener(this);
            providentRateView.setOnClickListener(this);

            calculateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Amounts are typed in units of 10,000, so an entry of 40 becomes 400,000.
                    float businessAmount = StringUtils2.parseFloatSafe(businessAmountEdit.getText().toString())*10000.0f;
                    float providentAmount = StringUtils2.parseFloatSafe(providentAmountEdit.getText().toString())*10000.0f;
                    float businessRate = StringUtils2.parseFloatSafe(businessRateEdit.getText().toString());
                    float providentRate = StringUtils2.parseFloatSafe(providentRateEdit.getText().toString());

                    // Only the total must be positive, so one part may be zero (entries 0 and 30
                    // give 0 and 300,000), while both rates must be above zero; if the check fails
                    // nothing happens and no message is shown.
                    if(businessAmount + providentAmount > 0 && businessRate > 0 && providentRate > 0) {
                        businessLoan.setLoanNum(businessAmount);
                        businessLoan.getRateInfoBean().setRate(businessRate);
                        providentLoan.setLoanNum(providentAmount);
                        providentLoan.getRateInfoBean().setRate(providentRate);
                        Intent intent = new Intent(getActivity(),CalculateResultActivity.class);
                        // The business loan goes under the same key the single-loan screen uses,
                        // with the provident loan and is_mix_loan added so the result screen can
                        // take the pair together.
                        intent.putExtra("loan_info",businessLoan);
                        intent.putExtra("provident_loan_info",providentLoan);
                        intent.putExtra("is_mix_loan",true);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {

        Intent intent = new Intent(getActivity(),SelectActivity.class);
        if(v.getId() == R.id.business_loan_year_view) {
            intent.putExtra("loan_info",businessLoan);
            intent.putExtra("select_type", SelectActivity.TYPE_YEAR);
            startActivityForResult(intent,REQUEST_BUSINESS_YEAR);
        } else if(v.getId() == R.id.business_loan_rate_view){
            intent.putExtra("loan_info",businessLoan);
            intent.putExtra("rate_list_type",businessRates);
            intent.putExtra("select_type", SelectActivity.TYPE_RATE);
            startActivityForResult(intent,REQUEST_BUSINESS_RATE);
        } else if(v.getId() == R.id.provident_num_of_year_view){
            intent.putExtra("loan_info",providentLoan);
            intent.putExtra("select_type", SelectActivity.TYPE_YEAR);
            startActivityForResult(intent,REQUEST_PROVIDENT_YEAR);
        } else if(v.getId() == R.id.provident_loan_rate_view){
            intent.putExtra("loan_info",providentLoan);
            intent.putExtra("rate_list_type",providentRates);
            intent.putExtra("select_type", SelectActivity.TYPE_RATE);
            startActivityForResult(intent,REQUEST_PROVIDENT_RATE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked: any returned Intent is read, and a null Intent leaves
        // everything unchanged.
        if(data != null) {
            LoanInfoBean tmp = data.getParcelableExtra("loan_info");
            switch (requestCode) {
                case REQUEST_BUSINESS_YEAR:
                    // Only the year is taken from the returned bean; the amount and rate the loan
                    // already holds are kept.
                    businessLoan.setYear(tmp.getYear());
                    // The label pairs the returned year with the returned month count, both read
                    // from the same bean.
                    businessYearsText.setText(tmp.getYear() + "年(" + tmp.getMonth() + "期)");
                    break;
                case REQUEST_PROVIDENT_YEAR:
                    providentLoan.setYear(tmp.getYear());
                    providentYearsText.setText(tmp.getYear() + "年(" + tmp.getMonth() + "期)");
                    break;
                case REQUEST_BUSINESS_RATE:
                    // The whole rate bean is replaced and the editable rate field refilled, so a
                    // rate typed earlier by hand gives way to the picked one.
                    businessLoan.setRateInfoBean(tmp.getRateInfoBean());
                    businessRateText.setText(tmp.getRateInfoBean().getRateStr());
                    businessRateEdit.setText(tmp.getRateInfoBean().getRate() + "");
                    break;
                case REQUEST_PROVIDENT_RATE:
                    providentLoan.setRateInfoBean(tmp.getRateInfoBean());
                    providentRateText.setText(tmp.getRateInfoBean().getRateStr());
                    providentRateEdit.setText(tmp.getRateInfoBean().getRate() + "");
                    break;
            }
        }
    }
}
