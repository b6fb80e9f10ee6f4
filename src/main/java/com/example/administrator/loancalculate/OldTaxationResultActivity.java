/*
 * Shows the taxes for a second-hand home, split between what the seller and the buyer pay, from
 * the parcelable "taxation_expenses" extra. The amounts count up from 0 in their text views. Two
 * pie charts, seller and buyer, go to one ListArcView as a map from slice list to bounding
 * rectangle. buildShareText writes a summary that leaves out zero amounts, and the share button
 * sends it with a screenshot.
 */
package com.example.administrator.loancalculate;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.loancalculate.model.CircleBean;
import com.example.administrator.loancalculate.model.TaxationExpensesBean;
import com.example.administrator.loancalculate.util.BitmapFileSaver;
import com.example.administrator.loancalculate.util.DensityUtils;
import com.example.administrator.loancalculate.widget.ListArcView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二手房选择的计算结果
 */
public class OldTaxationResultActivity extends BaseActivity {
    private TaxationExpensesBean taxationExpenses;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculate_old_house_taxation_expenses_result);
        initViews();

    }

    private void initViews() {
        //titlebar
        ImageButton right_ib = (ImageButton) findViewById(R.id.right_ib);
        right_ib.setVisibility(View.VISIBLE);
        right_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "好友分享");
                shareIntent.putExtra(Intent.EXTRA_TEXT, buildShareText());
                // The screenshot is saved to a file when the button is tapped, and that file's
                // file URI, when the save worked, is attached as the shared stream.
                File shot = captureScreen();
                if (shot != null) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shot));
                }
                // FLAG_ACTIVITY_NEW_TASK is set, and the chooser is titled with this activity's
                // title.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(shareIntent,getTitle()));
            }
        });
        // Every getter call below and in buildShareText depends on this object.
        taxationExpenses = getIntent().getParcelableExtra("taxation_expenses");
        setTitleFromRes(R.string.calculate_calculate_result);
         LinearLayout container = (LinearLayout) findViewById(R.id.container);
         TextView business_tax_num_text = (TextView) findViewById(R.id.business_tax_num_text);
         TextView deed_tax_num_text = (TextView) findViewById(R.id.deed_tax_num_text);
         TextView stamp_tax_num_text = (TextView) findViewById(R.id.stamp_tax_num_text);
         TextView individualIncome_tax_num_text = (TextView) findViewById(R.id.individualIncome_tax_num_text);
         TextView stamp_tax_num_text_buy = (TextView) findViewById(R.id.stamp_tax_num_text_buy);
         TextView integrated_cost_num_text = (TextView) findViewById(R.id.integrated_cost_num_text);
         TextView total_tax = (TextView) findViewById(R.id.total_tax);

        animateTextTo(business_tax_num_text, taxationExpenses.getBusinessTax());
        animateTextTo(individualIncome_tax_num_text,taxationExpenses.getIndividualIncomeTax());
        animateTextTo(deed_tax_num_text, taxationExpenses.getDeedTax());
        animateTextTo(stamp_tax_num_text, taxationExpenses.getStampTax());
        // The buyer stamp figure animates to a constant 5 rather than to a value from
        // taxationExpenses.
        animateTextTo(stamp_tax_num_text_buy,5);
        animateTextTo(integrated_cost_num_text, taxationExpenses.getLandCost());
        // The grand total comes from getTotalTax2, which buildShareText also uses.
        animateTextTo(total_tax, taxationExpenses.getTotalTax2());

        // The container is a quarter of the screen width tall, equal to the pie diameter r.
        container.getLayoutParams().height = DensityUtils.getScreenWidth(this)/4;
        float r = DensityUtils.getScreenWidth(this)/4;
        // Keyed by slice list, with each list's rectangle as the value; a HashMap gives no fixed
        // iteration order for the two entries.
        Map<List<CircleBean>,RectF> totalList = new HashMap<>();
        List<CircleBean> sellList = new ArrayList<>();
        int[] sellColorIds = new int[]{R.color.calculate_loan_color,R.color.calculate_notarial_fees_color};
        float[] sellTaxArr = new float[]{taxationExpenses.getBusinessTax(),taxationExpenses.getIndividualIncomeTax()};
        float sellTotalTax = taxationExpenses.getTotalTax_sell();
        // The seller slices are computed only when the seller total is positive; otherwise one
        // grey 360-degree slice fills the circle, and no division by the seller total happens.
        if (sellTotalTax>0) {
            for (int i = 0; i < 2; i++) {
                // A business tax of 6000 and an income tax of 4000 out of 10000 give 216 and 144
                // degrees.
                float angle = sellTaxArr[i] / sellTotalTax * 360.0F;
                CircleBean circleBean = new CircleBean(angle, sellColorIds[i]);
                circleBean.setTaxpayer("卖方缴纳");
                sellList.add(circleBean);
            }
        }else {
            CircleBean circle = new CircleBean(360, R.color.calculate_gray_999);
            sellList.add(circle);
        }

        // With r a quarter of the screen width (270 at 1080 px), the seller circle spans 135 to
        // 405 and the buyer circle 675 to 945.
        RectF sellRect = new RectF(r/2, 0, r/2+r, r);
        totalList.put(sellList,sellRect);

        List<CircleBean> buyList = new ArrayList<>();
        int[] buyColorIds = new int[]{R.color.calculate_loan_color,R.color.calculate_downpayment_color,R.color.calculate_notarial_fees_color,R.color.calculate_house_deal_color};
        // The buyer slices are deed tax, stamp tax, nominal fee and land cost, with the colours
        // matched by index in buyColorIds.
        float[] buyTaxArr = new float[]{taxationExpenses.getDeedTax(),taxationExpenses.getStampTax(),taxationExpenses.getNominalFee(),taxationExpenses.getLandCost()};
        float buyTotalTax = taxationExpenses.getTotalTax_buy();
        // Unlike the seller side, there is no branch for a zero buyer total.
        for (int i = 0; i < 4; i++) {
            float angle = buyTaxArr[i] / buyTotalTax * 360.0F;
            CircleBean circleBean = new CircleBean(angle, buyColorIds[i]);
            circleBean.setTaxpayer("买方缴纳");
            buyList.add(circleBean);
        }

        RectF buyRect = new RectF(r/2+2*r, 0, r/2+3*r, r);
        totalList.put(buyList,buyRect);

        container.addView(new ListArcView(this, totalList));

    }

    public void animateTextTo(final TextView view, float tax) {
        // Counts from 0 up to the amount truncated to int over 1400 ms, and the listener writes
        // each frame as plain digits.
        ObjectAnimator anim = ObjectAnimator.ofInt(view, "", 0,(int)tax);
        anim.setDuration(1400);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                view.setText(currentValue+"");
            }
        });
    }

    //截屏
    public File captureScreen() {
        // The bitmap is saved before it is recycled and the cache destroyed; the returned file is
        // what the share button attaches.
        View decorView = getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bmp = decorView.getDrawingCache();
        File file = BitmapFileSaver.saveBitmap(bmp);
        bmp.recycle();
        decorView.destroyDrawingCache();
        return file;
    }
    public String buildShareText() {
        StringBuilder shareText = new StringBuilder();
        // The text always starts with the total followed by "；".
        shareText.append("总税金："+formatAmount(taxationExpenses.getTotalTax2())+"；");
        // The seller section appears only when the seller total is positive.
        if (taxationExpenses.getTotalTax_sell()>0) {
            shareText.append("卖方缴纳（");
            if (taxationExpenses.getBusinessTax()>0) {
                shareText.append("营业税："+formatAmount(taxationExpenses.getBusinessTax())+"，");
            }
            if (taxationExpenses.getIndividualIncomeTax()>0) {
                shareText.append("个人所得税："+formatAmount(taxationExpenses.getIndividualIncomeTax()));
            }else {
                // With no positive income tax, the last character is removed, which is the comma
                // after the business tax, giving for example "卖方缴纳（营业税：6000元）；".
                shareText.deleteCharAt(shareText.length()-1);
            }
            shareText.append("）；");
        }
        // The buyer section is always written and lists deed tax, nominal fee and land cost; the
        // stamp tax is not included.
        shareText.append("买方缴纳（");
        if (taxationExpenses.getDeedTax()>0) {
            shareText.append("契税："+formatAmount(taxationExpenses.getDeedTax())+"，");
        }
        if (taxationExpenses.getNominalFee()>0) {
            shareText.append("工本印花税："+formatAmount(taxationExpenses.getNominalFee())+"，");
        }
        if (taxationExpenses.getLandCost()>0) {
            shareText.append("综合地价款："+formatAmount(taxationExpenses.getLandCost()));
        }else {
            // As on the seller side, with no positive land cost the trailing comma from the
            // previous item is removed.
            shareText.deleteCharAt(shareText.length()-1);
        }
        shareText.append("）；");
        return shareText.toString();
    }
    public String formatAmount(float amount) {
        // The amount is truncated toward zero and given the "元" suffix.
        return (int) amount + "元";
}
}
