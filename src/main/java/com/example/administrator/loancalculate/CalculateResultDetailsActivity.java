/*
 * Shows a month-by-month repayment schedule passed in by the launching intent, grouped into yearly
 * sections under a pinned header, above a row of summary figures. initViews reads the
 * "result_details" list and builds matching arrays of year labels and month counts. It wraps them
 * in SectionHeaderData and hands the list and the headers to ResultDetailsAdapter, which serves as
 * both the list's adapter and its scroll listener. The summary values come from float extras that
 * default to 0 when absent.
 */
package com.example.administrator.loancalculate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.example.administrator.loancalculate.adapter.ResultDetailsAdapter;
import com.example.administrator.loancalculate.util.StringUtils2;
import com.example.administrator.loancalculate.widget.PinnedHeaderListView;
import com.example.administrator.loancalculate.widget.SectionHeaderData;

import java.util.ArrayList;

/**
 * 计算出详细的还款列表
 */
public class CalculateResultDetailsActivity extends BaseActivity{
    PinnedHeaderListView listView;
    TextView repaymentNumText;
    TextView loanMonthsText;
    TextView loanAmountText;
    TextView repaymentOfMonthText;
    TextView repaymentOfInterestText;
    private String[] yearLabels;
    private int[] monthsPerYear;
    private SectionHeaderData sectionHeaders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculate_result_details_activity);
        initViews();

    }

    public void initViews() {
        repaymentNumText = (TextView) findViewById(R.id.repayment_num_text);
        loanMonthsText = (TextView) findViewById(R.id.loan_months_text);
        loanAmountText = (TextView) findViewById(R.id.loan_amount_text);
        repaymentOfMonthText = (TextView) findViewById(R.id.repayment_of_month);
        repaymentOfInterestText = (TextView) findViewById(R.id.repayment_of_interest);
        listView = (PinnedHeaderListView) findViewById(R.id.listview);
        setTitleFromRes(R.string.calculate_calculate_result);
        Intent intent = getIntent();
        ArrayList result_details = intent.getParcelableArrayListExtra("result_details");
        // Integer division sets the section count: a 240-entry schedule gives 20 sections, and 246
        // entries also give 20 because the remainder is dropped.
        yearLabels = new String[result_details.size()/12];
        for (int i = 0; i <yearLabels.length ; i++) {
            // Labels are 1-based year ordinals, so index 0 becomes "第1年".
            yearLabels[i]="第"+(i+1)+"年";
        }
        // Kept parallel to yearLabels, with every section fixed at 12 rows.
        monthsPerYear = new int[yearLabels.length];
        for (int i = 0; i < monthsPerYear.length; i++) {
            monthsPerYear[i]=12;
        }
        sectionHeaders = new SectionHeaderData(yearLabels, monthsPerYear);
        ResultDetailsAdapter adapter = new ResultDetailsAdapter(result_details,sectionHeaders,this);
        listView.setAdapter(adapter);
        // The adapter also receives scroll events, since the pinned header has to follow the
        // section currently at the top.
        listView.setOnScrollListener(adapter);
        // Inflating with listView as the parent but attachToRoot false gives the header proper
        // layout params without adding it as a list row.
        listView.setPinnedHeaderView(LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.calculate_list_group_item,
                        listView, false));
        // The extra is divided by 10000 before rounding, so 1234567 becomes 123.4567 before
        // formatting; appending "" turns the result into the String that setText receives.
        repaymentNumText.setText(StringUtils2.roundToTwoDecimals(intent.getFloatExtra("repayment_amount",0f)/10000)+"");
        // The month count is the raw list size, not sections times 12.
        loanMonthsText.setText(result_details.size()+"");
        loanAmountText.setText(StringUtils2.roundToTwoDecimals(intent.getFloatExtra("loan_amount",0f)/10000)+"");
        // Unlike the other figures, the monthly repayment is not divided by 10000.
        repaymentOfMonthText.setText(StringUtils2.roundToTwoDecimals(intent.getFloatExtra("month_repayment",0F))+"");
        repaymentOfInterestText.setText(StringUtils2.roundToTwoDecimals(intent.getFloatExtra("interest_pay",0f)/10000)+"");

    }
}
