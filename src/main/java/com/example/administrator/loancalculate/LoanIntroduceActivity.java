/*
 * Shows the loan introduction page, recolouring the opening characters of four fixed text views
 * with a grey colour resource.
 */
package com.example.administrator.loancalculate;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 贷款简介
 */
public class LoanIntroduceActivity extends  BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculate_loan_introduce_activity);
        setupViews();

    }

    private void setupViews() {
        setTitleFromRes(R.string.calculate_loan_calculate_introduce);
        // Colours characters 0 to 2, because the end index 3 is exclusive.
        highlightText(R.id.loan_introduce_content_1,0,3);
        highlightText(R.id.loan_introduce_content_2,0,3);
        // The formula lines get five characters coloured, indices 0 to 4.
        highlightText(R.id.loan_introduce_expression_1,0,5);
        highlightText(R.id.loan_introduce_expression_2,0,5);
    }
    public void highlightText(int textId,int start,int end){
        TextView textView = (TextView) findViewById(textId);
        // The builder is made from the plain string, so any spans already on the view are
        // discarded before the new colour span is added.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(textView.getText().toString());
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge uncoloured, and an end
        // beyond the text length makes setSpan throw.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.calculate_gray_333)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
