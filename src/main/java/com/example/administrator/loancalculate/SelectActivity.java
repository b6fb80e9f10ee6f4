/*
 * Shows a single-choice list for one loan field (down payment ratio, term in years, rate, property
 * type or property age) picked by the select_type extra, and returns the choice to the caller.
 * onCreate reads the intent extras first, then setupList builds the options and the currently
 * selected label, and bindListAdapter handles a tap by updating the LoanInfoBean or the result
 * intent, setting RESULT_OK and closing. For down payment, a typed amount in units of ten thousand
 * can instead be confirmed through selectSure. loanInfo must be supplied for the down-payment,
 * rate and year types, because those branches read it without a null check.
 */
package com.example.administrator.loancalculate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.administrator.loancalculate.adapter.SelectListAdapter;
import com.example.administrator.loancalculate.model.LoanInfoBean;
import com.example.administrator.loancalculate.model.RateInfoBean;
import com.example.administrator.loancalculate.util.DecimalTextWatcher;
import com.example.administrator.loancalculate.util.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择列表页面
 */
public class SelectActivity extends BaseActivity {
    public static final int REQUEST_CODE_SELECT = 16;
    public static final int REQUEST_CODE_SELECT_SURE = 17;

    /**
     * Values of the select_type extra; setupList and the click handler both branch on them.
     */
    public static final int TYPE_DOWN_PAYMENT = 38263;
    public static final int TYPE_YEAR = 38280;
    public static final int TYPE_RATE = 38297;
    public static final int TYPE_HOUSE_PROPERTY = 38246;
    public static final int TYPE_HOUSE_PROPERTY_AGE = 38229;

    /**
     * Used when the caller sends no select_type extra.
     */
    private int selectType = TYPE_DOWN_PAYMENT;
    private EditText amountEdit;

    private LoanInfoBean loanInfo = null;

    private SelectListAdapter adapter;
    private List<String> downPaymentOptions = new ArrayList<>();// 首付比例选项
    private List<String> yearOptions = new ArrayList<>();// 年份选项
    /**
     * Kept beside rateOptions so a tapped position maps back to its RateInfoBean; both lists share
     * one order because buildRateLabels walks this list in sequence.
     */
    private ArrayList<RateInfoBean> rateInfoList;// 利率选项
    private List<String> rateOptions = new ArrayList<>();// 利率选项
    private List<String> housePropertyOptions = new ArrayList<>();// 房产类型选项
    private List<String> houseAgeOptions = new ArrayList<>();// 房产年限选项

    private String houseProperty = "普通住宅";// 房子类型
    private String houseAge = "不满两年";// 房龄
    private boolean isNewHouse = true;// 是否新房
    private int pendingType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculate_activity_select);
        // Extras must be read before setupList, because the options and the selected label depend
        // on selectType, loanInfo and the house fields.
        readIntentExtras();
        setupList();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        selectType = intent.getIntExtra("select_type", TYPE_DOWN_PAYMENT);
        if (intent.hasExtra("loan_info")) {
            loanInfo = intent.getParcelableExtra("loan_info");
        }
        if (intent.hasExtra("rate_list_type")) {
            rateInfoList = getIntent().getParcelableArrayListExtra("rate_list_type");
            // Labels join getRateStr and getRateString, the same form the TYPE_RATE branch uses
            // for the selected label, so the current rate can be matched by text.
            rateOptions = buildRateLabels(rateInfoList);
        }
        if (intent.hasExtra("house_property")) {
            houseProperty = intent.getStringExtra("house_property");
        }
        if (intent.hasExtra("is_new_house")) {
            isNewHouse = intent.getBooleanExtra("is_new_house", true);
        }
        if (intent.hasExtra("house_property_age")) {
            houseAge = intent.getStringExtra("house_property_age");
        }
    }

    /**
     * 设置列表选项内容
     */
    private void setupList() {
        setTitleFromRes(R.string.calculate_loan_calculate);
        // Only has an effect for the down-payment type; other types keep the custom input hidden.
        setupUserDefinedInput();// 设置自定义输入
        ListView listView = (ListView) findViewById(R.id.listView_select);
        switch (selectType) {
            case TYPE_HOUSE_PROPERTY://类型
                // New houses use one property-type array and other houses another; the click
                // handler reads the tapped value from whichever list is loaded here.
                if (isNewHouse) {
                    housePropertyOptions = Arrays.asList(getResources().getStringArray(R.array.calculate_list_house_property2));
                } else {
                    housePropertyOptions = Arrays.asList(getResources().getStringArray(R.array.calculate_list_house_property));
                }
                adapter = new SelectListAdapter(this, housePropertyOptions, houseProperty);
                break;
            case TYPE_HOUSE_PROPERTY_AGE://房龄
                houseAgeOptions = Arrays.asList(getResources().getStringArray(R.array.calculate_list_house_property_age));
                adapter = new SelectListAdapter(this, houseAgeOptions, houseAge);
                break;
            case TYPE_DOWN_PAYMENT:// 首付
                downPaymentOptions = Arrays.asList(getResources().getStringArray(R.array.calculate_list_down_payment));
                // The ratio is in tenths (the click handler stores position + 1), so the cast
                // gives the option number: 3.0 gives 3, while 3.5 also truncates to 3 but the
                // fractional check below leaves nothing selected, as does a ratio of 0 or less.
                int position = (int) loanInfo.getDownPaymentRate();// 获取首付比例
                // 首付比例为正整数时选中对应选项，否则不选中
                if (loanInfo.getDownPaymentRate() <= 0
                        || (loanInfo.getDownPaymentRate() - position) != 0)
                    adapter = new SelectListAdapter(this, downPaymentOptions, null);
                else {
                    // 比例大于选项个数时先向前减一
                    if (position > downPaymentOptions.size()) --position;
                    // Ratio 3 ends at index 2, the third option; with N options and a ratio of
                    // N+1, the step above makes it N and this gives index N-1, the last option.
                    position = position - 1;// 从选项中选择相应选项 downPaymentOptions
                    adapter = new SelectListAdapter(this, downPaymentOptions, downPaymentOptions.get(position));
                }
                break;
            case TYPE_RATE:// 利率
                // The trailing true turns on the divider after every fourth row; the selected
                // label is built the same way as in buildRateLabels so equals can match it.
                adapter = new SelectListAdapter(this, rateOptions, loanInfo.getRateInfoBean().getRateStr() + loanInfo.getRateInfoBean().getRateString(), true);
                break;
            case TYPE_YEAR:// 贷款年限
                yearOptions = new ArrayList<>();
                // Builds thirty terms from 1 to 30 years, each labelled with its month count, e.g.
                // 20 gives 20年(240期); the selected label uses the same format so the current term
                // is ticked.
                for (int i = 1; i < 31; i++) {
                    yearOptions.add(i + "年(" + i * 12 + "期)");
                }
                adapter = new SelectListAdapter(this, yearOptions, loanInfo.getYear() + "年(" + loanInfo.getYear() * 12 + "期)");
                break;
        }
        bindListAdapter(listView, adapter);
    }

    /**
     * 绑定列表 OnClick 事件
     */
    private void bindListAdapter(final ListView listView, final SelectListAdapter adapter) {

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row as selected before the result is sent.
                adapter.selectItem(position);
                Intent intent = new Intent();
                switch (selectType) {
                    case SelectActivity.TYPE_DOWN_PAYMENT://首付
                        // Position 0 is the first option, so position 2 gives ratio 3, and with a
                        // total of 1000000 the down payment becomes 1000000 × 3 / 10 = 300000.
                        loanInfo.setDownPaymentRate(position + 1);// 因为list position从零开始
                        // Without a positive total price the down payment is set to 0.
                        if (loanInfo.getAmountNum() > 0)
                            loanInfo.setDownPayment((loanInfo.getAmountNum() * (position + 1)) / 10);// 首付 = 总房款 * 成数 / 10
                        else
                            loanInfo.setDownPayment(0);
                        break;
                    case SelectActivity.TYPE_RATE://商贷利率
                        // Same position as the tapped label, since rateOptions was built from
                        // rateInfoList in order.
                        loanInfo.setRateInfoBean(rateInfoList.get(position));
                        break;
                    case SelectActivity.TYPE_YEAR://贷款年限
                        loanInfo.setYear(position + 1);// 因为list position从零开始
                        break;
                    case SelectActivity.TYPE_HOUSE_PROPERTY://住房类型
                        // Property type and age travel back as their own string extras; loanInfo
                        // is not changed for them.
                        intent.putExtra("house_property", housePropertyOptions.get(position));
                        break;
                    case SelectActivity.TYPE_HOUSE_PROPERTY_AGE://住房年限
                        intent.putExtra("house_property_age", houseAgeOptions.get(position));
                        break;
                }
                // loan_info is returned for every type, changed or not, so the caller can always
                // read it back.
                intent.putExtra("loan_info", loanInfo);
                SelectActivity.this.setResult(RESULT_OK, intent);
                exitActivity();
            }
        });

    }

    /**
     * 设置自定义输入
     */
    private void setupUserDefinedInput() {
        if (selectType == TYPE_DOWN_PAYMENT) {
            LinearLayout userDefinedLayout = (LinearLayout) findViewById(R.id.layout_user_defined);
            amountEdit = (EditText) findViewById(R.id.num_user_defined);

            amountEdit.addTextChangedListener(new DecimalTextWatcher(amountEdit));
            userDefinedLayout.setVisibility(View.VISIBLE);
            // The stored amount is divided by 10000 and truncated, e.g. 350000 shows as 35;
            // selectSure multiplies the entry back by 10000.
            String amount = "" + (int) (loanInfo.getDownPayment() / 10000);// 首付以万为单位显示
            amountEdit.setText(amount);// 显示设置的首付金额
            amountEdit.setSelection(amount.length());// 光标到文本的最后
        }
    }

    /**
     * 构建利率字段
     */
    private List<String> buildRateLabels(ArrayList<RateInfoBean> rateList) {
        List<String> typeList = new ArrayList<String>();
        // Order is kept so a label's index matches its RateInfoBean in rateList.
        for (RateInfoBean rate : rateList) {
            typeList.add(rate.getRateStr() + rate.getRateString());
        }
        return typeList;
    }

    /** 确定按钮处理：首付 */
    public void selectSure(View view) {
        // amountEdit is assigned only for the down-payment type, so this handler depends on that
        // type; an entry of 30 becomes 300000.
        float downpayment = StringUtils2.parseFloatSafe(amountEdit.getText().toString()) * 10000;
        // A rejected amount only shows a toast and leaves the activity open for another entry.
        if (downpayment > loanInfo.getAmountNum()) {
            showToast("首付不能高于总房款");
        } else {
            Intent intent = new Intent();
            loanInfo.setDownPayment(downpayment);
            // The ratio is derived back in tenths to fit the list: 300000 of 1000000 gives 3.0,
            // which setupList would tick next time, while 350000 gives 3.5, which it would not.
            if (loanInfo.getAmountNum() > 0)
                loanInfo.setDownPaymentRate(downpayment * 10 / loanInfo.getAmountNum());
            else
                loanInfo.setDownPaymentRate(0);
            intent.putExtra("loan_info", loanInfo);
            setResult(RESULT_OK, intent);
            exitActivity();
        }
    }
}
