/*
 * Shows the taxes and fees for a new home, read from the parcelable "taxation_expenses" extra.
 * Each of five amounts and the total counts up from 0 in its text view. An ArcView pie chart then
 * shows each amount's share of the total. The title-bar button shares a text summary from
 * buildShareText, along with a screenshot that captureScreen saves to a file.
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
import com.example.administrator.loancalculate.widget.ArcView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 新房选择的计算结果
 */
public class NewTaxationResultActivity extends BaseActivity {
    private TaxationExpensesBean taxationExpenses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculate_new_house_taxation_expenses_result);
        initViews();
    }

    private void initViews() {
        //titlebar
        ImageButton right_ib = (ImageButton) findViewById(R.id.right_ib);
        right_ib.setVisibility(View.VISIBLE);
        // Everything runs at tap time, so the text and the screenshot reflect the screen as it is
        // then.
        right_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "好友分享");
                shareIntent.putExtra(Intent.EXTRA_TEXT, buildShareText());
                // The screenshot is saved to a file when the button is tapped, and that file's
                // URI, when the save worked, is attached as the shared stream.
                File shot = captureScreen();
                if (shot != null) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shot));
                }
                // FLAG_ACTIVITY_NEW_TASK is set on the send intent, and the chooser is titled with
                // this activity's title.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(shareIntent, getTitle()));
            }
        });
        // This must be read before the animations and chart arrays below, which all call its
        // getters; the click listener reads it again later.
        taxationExpenses = getIntent().getParcelableExtra("taxation_expenses");
        setTitleFromRes(R.string.calculate_calculate_result);
        LinearLayout container_new_house = (LinearLayout) findViewById(R.id.container_new_house);
        TextView deed_tax_num_text = (TextView) findViewById(R.id.deed_tax_num_text);
        TextView stamp_tax_num_text = (TextView) findViewById(R.id.stamp_tax_num_text);
        TextView notarial_fees_num_text = (TextView) findViewById(R.id.notarial_fees_num_text);
        TextView commission_fees_num_text = (TextView) findViewById(R.id.commission_fees_num_text);
        TextView poundage_num_text = (TextView) findViewById(R.id.poundage_num_text);

        TextView total_tax = (TextView) findViewById(R.id.total_tax);

        animateTextTo(deed_tax_num_text, taxationExpenses.getDeedTax());
        animateTextTo(stamp_tax_num_text, taxationExpenses.getStampTax());
        animateTextTo(notarial_fees_num_text, taxationExpenses.getNotarialFees());
        animateTextTo(commission_fees_num_text, taxationExpenses.getCommissionFees());
        animateTextTo(poundage_num_text, taxationExpenses.getPoundage());
        animateTextTo(total_tax, taxationExpenses.getTotalTax());

        // The container is half the screen width tall, matching the pie diameter set below.
        container_new_house.getLayoutParams().height = DensityUtils.getScreenWidth(this)/2;
        List<CircleBean> totalList = new ArrayList<>();
        int[] colorIds = new int[]{R.color.calculate_loan_color,R.color.calculate_downpayment_color,
                R.color.calculate_notarial_fees_color,R.color.calculate_commission_fees_color,R.color.calculate_house_deal_color};
        float[] taxArr = new float[]{taxationExpenses.getDeedTax(),taxationExpenses.getStampTax(),
                taxationExpenses.getNotarialFees(),taxationExpenses.getCommissionFees(),taxationExpenses.getPoundage()};
        float totalTax = taxationExpenses.getTotalTax();
        // The slice angle equals the item's share of the total times 360; a deed tax of 3000 out
        // of a 10000 total gives 108 degrees.
        for (int i = 0; i < 5; i++) {
            float angle = taxArr[i] / totalTax * 360.0F;
            totalList.add(new CircleBean(angle, colorIds[i]));
        }
        // The screen width is halved as an int before it becomes a float.
        float diameter = DensityUtils.getScreenWidth(this)/2;
        // The rectangle starts half a diameter from the left, which centres the circle in the
        // screen width: at 1080 px the diameter is 540 and the rectangle spans 270 to 810.
        RectF rectF = new RectF(diameter/2, 0, diameter/2+diameter, diameter);
        container_new_house.addView(new ArcView(this, totalList, rectF));
    }


    public void animateTextTo(final TextView view, float tax) {
        // The animated int runs from 0 to the amount cast to int, so 1234.9 ends at 1234, over
        // 1400 ms with ease-in and ease-out.
        ObjectAnimator anim = ObjectAnimator.ofInt(view, "", 0,(int)tax);
        anim.setDuration(1400);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                // Each frame writes the current integer, with no unit, into the view.
                view.setText(currentValue+"");
            }
        });
    }

    //截屏
    public File captureScreen() {
        // Builds the window's drawing cache, saves the bitmap through BitmapFileSaver, and only
        // then recycles it and clears the cache, so the save must finish before recycle().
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
        // The total comes first, followed by the five items in the same order as the chart slices.
        return "总税金：" + formatAmount(taxationExpenses.getTotalTax()) + "；" + "契税：" + formatAmount(taxationExpenses.getDeedTax()) + "，" +
                "印花税：" + formatAmount(taxationExpenses.getStampTax()) + "，" +
        "公证费(可选)：" + formatAmount(taxationExpenses.getNotarialFees()) + "，" +
        "委托办理费用（可选）：" + formatAmount(taxationExpenses.getCommissionFees()) + "，" +
                "买卖手续费：" + formatAmount(taxationExpenses.getPoundage());
    }
    public String formatAmount(float amount) {
        // The fraction is truncated rather than rounded, so 1234.56 becomes "1234元".
        return (int) amount + "元";
    }
}
