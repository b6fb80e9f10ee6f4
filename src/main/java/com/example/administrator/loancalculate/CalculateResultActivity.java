/*
 * Shows a loan's results on two ViewPager pages. Page one uses a fixed monthly payment and is
 * computed in initViews. Page two uses a month-by-month payment schedule and is computed only the
 * first time that page is selected. For a mixed loan, the commercial loanInfo and the
 * providentLoanInfo are added into the same result bean. Each page's details link builds a cached
 * list of monthly rows and passes it, with the totals, to CalculateResultDetailsActivity. The
 * share button builds a text summary for the current page and attaches a screenshot of the window.
 */
package com.example.administrator.loancalculate;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.loancalculate.model.CalculateResultBean;
import com.example.administrator.loancalculate.model.CalculateResultDetailsBean;
import com.example.administrator.loancalculate.model.CircleBean;
import com.example.administrator.loancalculate.model.LoanInfoBean;
import com.example.administrator.loancalculate.util.BitmapFileSaver;
import com.example.administrator.loancalculate.util.DensityUtils;
import com.example.administrator.loancalculate.util.LoanCalculator;
import com.example.administrator.loancalculate.util.StringUtils2;
import com.example.administrator.loancalculate.widget.ArcView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CalculateResultActivity extends BaseActivity implements View.OnClickListener {
    TextView type1Text;
    TextView type2Text;
    ImageView cursorView;
    ViewPager viewPager;

    ResultViewHolder firstPageHolder;
    ResultViewHolder secondPageHolder;

    /**
     * Half the screen width in pixels. It is the width of the tab cursor and the side length of
     * each pie chart.
     */
    private int halfScreenWidth;
    LoanInfoBean loanInfo;
    LoanInfoBean providentLoanInfo;
    /**
     * Read once from the "is_mix_loan" extra. When true, providentLoanInfo is added into every
     * result and every detail list.
     */
    private boolean mixLoan;
    /**
     * Makes sure page two is computed and its chart added only once, however often the page is
     * selected again.
     */
    private boolean secondPageComputed;

    /**
     * Result beans only accumulate: every compute call adds to their totals, so each must be
     * filled exactly once per loan.
     */
    private CalculateResultBean firstResult = new CalculateResultBean();
    private CalculateResultBean secondResult = new CalculateResultBean();
    /**
     * Page-one detail rows, built on the first click and reused afterwards. The single-loan and
     * mixed builders share this cache, and mixLoan never changes, so only one of them ever fills
     * it.
     */
    private ArrayList<CalculateResultDetailsBean> detailsCache;
    /**
     * Page-two detail rows, cached the same way for the two equal-principal builders.
     */
    private ArrayList<CalculateResultDetailsBean> monthDetailsCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculate_result_activity);
        initViews();
    }
    public File captureScreenToFile() {
        // Renders the whole window, title bar included, through the decor view's drawing cache.
        View rootView = getWindow().getDecorView();
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        Bitmap bitmap = rootView.getDrawingCache();
        File file = BitmapFileSaver.saveToFile(bitmap);
        // The bitmap is recycled right after saving, so only the returned file can be used. The
        // caller checks it for null.
        bitmap.recycle();
        rootView.destroyDrawingCache();
        return file;
    }

    public String formatTenThousand(float value) {
        // Converts yuan to units of ten thousand, for example 1,500,000 becomes "150.0万元".
        return (value / 10000) + "万元";
    }

    public String buildShareText() {
        if (viewPager.getCurrentItem() == 0) {
            // Page one: total price is down payment plus loan amount, and the monthly payment is
            // the constant firstMonthRepay. The years come from whole-month division, for example
            // 246 months gives 20.
            return "总房款" + formatTenThousand(loanInfo.getDownPayment() + firstResult.amountLoanNum)
                    + "，首付" + formatTenThousand(loanInfo.getDownPayment())
                    + "，贷款" + formatTenThousand(firstResult.amountLoanNum)
                    + "，分期" + loanInfo.getMonth() / 12 + "年，月供 "
                    + StringUtils2.roundToTwoDecimals(firstResult.firstMonthRepay) + "元。";
        } else {
            // Page two payments change every month, so the text gives the first month and the
            // final schedule entry. In a mixed loan, the last entry of the provident schedule is
            // added to the final figure.
            float lastMonthRepay = secondResult.monthRepay[secondResult.monthRepay.length - 1];
            if (secondResult.providentMonthRepay != null) {
                lastMonthRepay += secondResult.providentMonthRepay[secondResult.providentMonthRepay.length - 1];
            }
            return "总房款" + formatTenThousand(loanInfo.getDownPayment() + secondResult.amountLoanNum)
                    + "，首付" + formatTenThousand(loanInfo.getDownPayment())
                    + "，贷款" + formatTenThousand(secondResult.amountLoanNum)
                    + "，分期" + loanInfo.getMonth() / 12 + "年，首月供 "
                    + StringUtils2.roundToTwoDecimals(secondResult.firstMonthRepay) + "元,尾月供"
                    + StringUtils2.roundToTwoDecimals(lastMonthRepay) + "元";
        }
    }

    public void initViews() {
        ImageButton rightIb = (ImageButton) findViewById(R.id.right_ib);
        rightIb.setVisibility(View.VISIBLE);
        rightIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sharing flag is set while the intent and the screenshot are built and
                // cleared once the chooser has been started.
                if (!sharing) {
                    sharing = true;
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "好友分享");
                    intent.putExtra(Intent.EXTRA_TEXT, buildShareText());

                    File shot = captureScreenToFile();
                    if (shot != null) {
                        // The screenshot is attached as a file URI built from its path. Without a
                        // file, only the text is shared.
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + shot.getPath()));
                    }

                    // The chooser is started with FLAG_ACTIVITY_NEW_TASK set on the share intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(Intent.createChooser(intent, getTitle()));
                    sharing = false;
                }
            }
        });

        halfScreenWidth = DensityUtils.getScreenWidth(this) / 2;
        type1Text = (TextView) findViewById(R.id.type1_text);
        type2Text = (TextView) findViewById(R.id.type2_text);
        cursorView = (ImageView) findViewById(R.id.cursor_view);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // providentLoanInfo is read from the intent even for a single loan, but it is only used
        // when mixLoan is true.
        mixLoan = getIntent().getBooleanExtra("is_mix_loan", false);
        loanInfo = getIntent().getParcelableExtra("loan_info");
        providentLoanInfo = getIntent().getParcelableExtra("provident_loan_info");

        setTitleFromRes(R.string.calculate_calculate_result);

        type1Text.setOnClickListener(this);
        type2Text.setOnClickListener(this);

        List<View> views = new ArrayList<>();

        View view = LayoutInflater.from(this).inflate(R.layout.calculate_result_view, null);
        firstPageHolder = new ResultViewHolder(view);
        // The page container is half the screen width plus 10dp tall, so the square chart drawn in
        // fillResultView fits with a small margin.
        firstPageHolder.container.getLayoutParams().height = halfScreenWidth + DensityUtils.dip2px(this, 10.0F);
        firstPageHolder.checkDetailsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CalculateResultActivity.this, CalculateResultDetailsActivity.class);
                if (mixLoan) {
                    // The mixed builder reads loanInfo and providentLoanInfo directly, and
                    // loan_amount is the sum of both principals.
                    intent.putParcelableArrayListExtra("result_details", buildMixedEqualPaymentDetails(firstResult));
                    intent.putExtra("loan_amount", loanInfo.getLoanNum() + providentLoanInfo.getLoanNum());
                } else {
                    intent.putParcelableArrayListExtra("result_details", buildEqualPaymentDetails(loanInfo, firstResult));
                    intent.putExtra("loan_amount", loanInfo.getLoanNum());
                }

                intent.putExtra("repayment_amount", firstResult.amountRepay);
                // On page one every month's payment is the same, so the first month stands for all
                // of them.
                intent.putExtra("month_repayment", firstResult.firstMonthRepay);
                intent.putExtra("interest_pay", firstResult.interest);
                launchActivity(CalculateResultActivity.this, intent);
            }
        });
        views.add(view);

        view = LayoutInflater.from(this).inflate(R.layout.calculate_result_view, null);
        secondPageHolder = new ResultViewHolder(view);
        secondPageHolder.container.getLayoutParams().height = halfScreenWidth + DensityUtils.dip2px(this, 10.0F);
        // Page two relabels the payment field, because with a schedule the first month differs
        // from later months.
        secondPageHolder.labelFirstMonthRepayment.setText(getStringRes(R.string.calculate_first_month_repayment));
        secondPageHolder.checkDetailsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CalculateResultActivity.this, CalculateResultDetailsActivity.class);
                if (mixLoan) {
                    intent.putParcelableArrayListExtra("result_details", buildMixedEqualPrincipalDetails(secondResult));
                    intent.putExtra("loan_amount", loanInfo.getLoanNum() + providentLoanInfo.getLoanNum());
                } else {
                    intent.putParcelableArrayListExtra("result_details", buildEqualPrincipalDetails(loanInfo, secondResult));
                    intent.putExtra("loan_amount", loanInfo.getLoanNum());
                }

                intent.putExtra("repayment_amount", secondResult.amountRepay);
                // Page two passes an average: total repayment divided by the commercial loan's
                // months, for example 1,300,000 / 240 ≈ 5416.67.
                intent.putExtra("month_repayment", secondResult.amountRepay / loanInfo.getMonth());
                intent.putExtra("interest_pay", secondResult.interest);
                launchActivity(CalculateResultActivity.this, intent);
            }
        });
        views.add(view);

        ResultPagerAdapter adapter = new ResultPagerAdapter(views);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        ViewGroup.LayoutParams layoutParams = cursorView.getLayoutParams();
        // The cursor covers one of the two tabs, and onPageScrolled slides it across.
        layoutParams.width = halfScreenWidth;

        // Page one is filled at once. For a mixed loan, the provident loan is added into the same
        // firstResult before the view is filled.
        accumulateLoanResult(loanInfo, firstResult);
        if (mixLoan) {
            accumulateLoanResult(providentLoanInfo, firstResult);
        }
        fillResultView(firstPageHolder, firstResult, getStringRes(R.string.calculate_month_repayment));
    }

    @Override
    public void onClick(View view) {
        // Only the two tab labels use this listener, so any id other than type1_text means the
        // second tab.
        if (view.getId() == R.id.type1_text) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * The loan amount, monthly payment and total repayment add up across calls; each loan's
     * payment is repaid over its own term. A rate percent of 4.9 becomes 0.049.
     */
    public void accumulateLoanResult(LoanInfoBean loanInfoBean, CalculateResultBean resultBean) {
        // The principal is added before interest is derived from the running totals, so after a
        // second call the interest covers both loans.
        resultBean.amountLoanNum += loanInfoBean.getLoanNum();
        float monthRepay = LoanCalculator.monthlyPayment(loanInfoBean.getLoanNum()
                , loanInfoBean.getRateInfoBean().getRate() / 100
                , loanInfoBean.getMonth());
        resultBean.firstMonthRepay += monthRepay;
        // Example: if monthlyPayment returns 6,000 for 240 months, amountRepay grows by 1,440,000.
        // With a 1,000,000 loan, interest is 440,000.
        resultBean.amountRepay += monthRepay * loanInfoBean.getMonth();
        resultBean.interest = resultBean.amountRepay - resultBean.amountLoanNum;
    }

    public ArrayList<CalculateResultDetailsBean> buildEqualPaymentDetails(LoanInfoBean loanInfoBean, CalculateResultBean resultBean) {
        // Built only on the first call; later calls return the cached rows and ignore both
        // arguments.
        if (detailsCache == null) {
            detailsCache = new ArrayList<>();
            float leftLoan = loanInfoBean.getLoanNum();
            for (int i = 1; i <= loanInfoBean.getMonth(); i++) {
                CalculateResultDetailsBean details = new CalculateResultDetailsBean();
                // The year label is (i − 1) / 12 + 1, so month 12 is year 1 and month 13 is year
                // 2.
                details.setYear("第" + ((i - 1) / 12 + 1) + "年");
                details.setMonth(i + "月");
                // Adding 0.5 before the int cast rounds non-negative amounts to the nearest yuan.
                details.setMonthRepayment((int) (resultBean.firstMonthRepay + 0.5f) + "元");
                // The annual percent divided by 1200 is the monthly rate. Example: 4.9 on a
                // 1,000,000 balance gives about 4083.33, shown as "4083元".
                float interest = loanInfoBean.getRateInfoBean().getRate() / 1200 * leftLoan;//当月利息
                // The fixed payment minus this month's interest is the principal repaid, and it is
                // taken off the balance used for next month's interest.
                float principal = resultBean.firstMonthRepay - interest;//当月本金
                leftLoan -= principal;
                details.setPrincipal((int) (principal + 0.5f) + "元");
                details.setLeftLoan((int)(leftLoan + 0.5f) + "元");
                details.setInterest((int) (interest + 0.5f) + "元");
                detailsCache.add(details);
            }
        }
        return detailsCache;
    }

    /**
     * Each loan is amortized with its own fixed payment. Once a loan's term is over, its share is
     * zero. Each row shows the payments of the loans still running.
     */
    public ArrayList<CalculateResultDetailsBean> buildMixedEqualPaymentDetails(CalculateResultBean resultBean) {
        if (detailsCache == null) {
            detailsCache = new ArrayList<>();
            float leftLoan = loanInfo.getLoanNum();
            float leftProvidentLoan = providentLoanInfo.getLoanNum();

            // Each loan's fixed payment is recomputed here the same way accumulateLoanResult
            // computes it.
            float monthRepay = LoanCalculator.monthlyPayment(loanInfo.getLoanNum()
                    , loanInfo.getRateInfoBean().getRate() / 100
                    , loanInfo.getMonth());
            float providentMonthRepay = LoanCalculator.monthlyPayment(providentLoanInfo.getLoanNum()
                    , providentLoanInfo.getRateInfoBean().getRate() / 100
                    , providentLoanInfo.getMonth());

            // The table runs to the longer of the two terms.
            int maxMonth = Math.max(loanInfo.getMonth(), providentLoanInfo.getMonth());
            // The combined balance is tracked on its own and reduced by the combined principal
            // each month. The per-loan balances only drive the interest.
            float leftTotal = leftLoan + leftProvidentLoan;

            for (int i = 1; i <= maxMonth; i++) {
                CalculateResultDetailsBean details = new CalculateResultDetailsBean();
                details.setYear("第" + ((i - 1) / 12 + 1) + "年");
                details.setMonth(i + "月");
                details.setMonthRepayment((int)((loanInfo.getMonth() >= i ? monthRepay : 0) + (providentLoanInfo.getMonth() >= i ? providentMonthRepay : 0) + 0.5f) + "元");
                float loanInterest = 0;//当月利息
                float loanPrincipal = 0;//当月本金
                float providentInterest = 0;
                float providentPrincipal = 0;
                if (loanInfo.getMonth() >= i) {
                    loanInterest = loanInfo.getRateInfoBean().getRate() / 1200 * leftLoan;//当月利息
                    loanPrincipal = monthRepay - loanInterest;//当月本金
                    leftLoan -= loanPrincipal;
                } else {
                    leftLoan = 0;
                }
                if (providentLoanInfo.getMonth() >= i) {
                    providentInterest = providentLoanInfo.getRateInfoBean().getRate() / 1200 * leftProvidentLoan;
                    providentPrincipal = providentMonthRepay - providentInterest;//当月本金
                    leftProvidentLoan -= providentPrincipal;
                } else {
                    leftProvidentLoan = 0;
                }
                float interest = loanInterest + providentInterest;
                float principal = loanPrincipal + providentPrincipal;
                leftTotal = leftTotal - principal;
                // Clamped so the table never shows a negative remaining balance.
                if (leftTotal <= 0) {
                    leftTotal = 0;
                }
                details.setPrincipal((int) (principal + 0.5f) + "元");
                details.setLeftLoan((int) (leftTotal + 0.5f) + "元");
                details.setInterest((int) (interest + 0.5f) + "元");
                detailsCache.add(details);
            }
        }
        return detailsCache;
    }

    public void computeLoanResult(LoanInfoBean loanInfoBean, CalculateResultBean resultBean) {
        // The schedule length comes from LoanCalculator.monthlyPaymentSchedule for the loan's year
        // value, and every entry is summed into amountRepay.
        resultBean.amountLoanNum += loanInfoBean.getLoanNum();
        float[] schedule = LoanCalculator.monthlyPaymentSchedule(loanInfoBean.getYear()
                , loanInfoBean.getRateInfoBean().getRate() / 100
                , loanInfoBean.getLoanNum());
        for (int i = 0; i < schedule.length; i++) {
            resultBean.amountRepay += schedule[i];
        }
        resultBean.interest = resultBean.amountRepay - resultBean.amountLoanNum;
        // Only the first scheduled payment is added to firstMonthRepay, so in a mixed loan it is
        // the sum of both loans' first months.
        resultBean.firstMonthRepay += schedule[0];

        // Call order matters: the first call fills monthRepay. In a mixed loan, the second call
        // finds monthRepay set and fills providentMonthRepay instead. The commercial loan must
        // therefore be computed first.
        if (mixLoan && resultBean.monthRepay != null) {
            resultBean.providentMonthRepay = new float[schedule.length];
            System.arraycopy(schedule, 0, resultBean.providentMonthRepay, 0, schedule.length);
        } else {
            resultBean.monthRepay = new float[schedule.length];
            System.arraycopy(schedule, 0, resultBean.monthRepay, 0, schedule.length);
        }
    }

    public ArrayList<CalculateResultDetailsBean> buildEqualPrincipalDetails(LoanInfoBean loanInfoBean, CalculateResultBean resultBean) {
        // Built once from secondResult's schedule, so page two must already have been computed.
        if (monthDetailsCache == null) {
            monthDetailsCache = new ArrayList<>();
            float leftLoan = loanInfoBean.getLoanNum();
            // The principal is the same every month, for example 1,200,000 / 240 = 5,000.
            float monthPrincipal = leftLoan / loanInfoBean.getMonth();
            for (int i = 1; i <= loanInfoBean.getMonth(); i++) {
                CalculateResultDetailsBean details = new CalculateResultDetailsBean();
                details.setYear("第" + ((i - 1) / 12 + 1) + "年");
                details.setMonth(i + "月");
                // Reads monthRepay at indexes 0 to getMonth() − 1, so the schedule needs at least
                // that many entries.
                details.setMonthRepayment((int)(resultBean.monthRepay[i - 1] + 0.5f) + "元");
                leftLoan -= monthPrincipal;
                details.setPrincipal((int)(monthPrincipal + 0.5f) + "元");
                details.setLeftLoan((int)(leftLoan + 0.5f) + "元");
                // Interest is the scheduled payment minus the fixed principal share, rounded to
                // the nearest yuan.
                details.setInterest((int)(resultBean.monthRepay[i - 1] - monthPrincipal + 0.5f) + "元");
                monthDetailsCache.add(details);
            }
        }
        return monthDetailsCache;
    }

    public ArrayList<CalculateResultDetailsBean> buildMixedEqualPrincipalDetails(CalculateResultBean resultBean) {
        if (monthDetailsCache == null) {
            monthDetailsCache = new ArrayList<>();
            float leftLoan = loanInfo.getLoanNum();
            float leftProvidentLoan = providentLoanInfo.getLoanNum();
            // Each loan repays an equal principal share over its own term.
            float monthPrincipal = leftLoan / loanInfo.getMonth();//每月偿还本金
            float providentMonthPrincipal = leftProvidentLoan / providentLoanInfo.getMonth();//每月偿还的本金
            int maxMonth = Math.max(loanInfo.getMonth(), providentLoanInfo.getMonth());
            float leftTotal = leftLoan + leftProvidentLoan;

            for (int i = 1; i <= maxMonth; i++) {
                CalculateResultDetailsBean details = new CalculateResultDetailsBean();
                details.setYear("第" + ((i - 1) / 12 + 1) + "年");
                details.setMonth(i + "月");

                float loanRepay = 0;//当月还款本息
                float providentRepay = 0;
                if (loanInfo.getMonth() >= i) {
                    // The payment comes from the loan's own schedule: monthRepay for the
                    // commercial loan and providentMonthRepay for the provident loan.
                    loanRepay = resultBean.monthRepay[i - 1];
                } else {
                    // Once a loan's term has passed, its principal share is set to zero and stays
                    // zero for every later month.
                    monthPrincipal = 0;
                }
                if (providentLoanInfo.getMonth() >= i) {
                    providentRepay = resultBean.providentMonthRepay[i - 1];
                } else {
                    providentMonthPrincipal = 0;
                }
                float repay = loanRepay + providentRepay;
                float principal = monthPrincipal + providentMonthPrincipal;
                // Unlike the fixed-payment table, this balance is not clamped at zero.
                leftTotal = leftTotal - principal;

                details.setLeftLoan((int)(leftTotal + 0.5f) + "元");
                details.setPrincipal((int)(principal + 0.5f) + "元");
                details.setMonthRepayment((int)(repay + 0.5f) + "元");
                // Interest is whatever part of the combined payment is not principal.
                details.setInterest((int)(repay - principal + 0.5f) + "元");
                monthDetailsCache.add(details);
            }
        }
        return monthDetailsCache;
    }

    /**
     * 计算的结果显示
     *
     */
    public void fillResultView(ResultViewHolder holder, CalculateResultBean resultBean, String labelText) {
        //总贷款额 = 贷款本金
        //还款总额 = 利息 + 贷款本金
        animateNumber(holder.loanNumText, StringUtils2.roundToTwoDecimals((resultBean.amountLoanNum / 10000)));
        // Amounts are animated in units of ten thousand, with total repayment shown as interest
        // plus principal. The monthly figure is shown in yuan.
        animateNumber(holder.interestNumText, StringUtils2.roundToTwoDecimals(resultBean.interest / 10000));
        animateNumber(holder.repaymentNumText, StringUtils2.roundToTwoDecimals((resultBean.interest + resultBean.amountLoanNum) / 10000));
        animateNumber(holder.firstMonthRepaymentNumText, StringUtils2.roundToTwoDecimals(resultBean.firstMonthRepay));
        float[] angles;
        int[] colors;
        if (mixLoan) {
            holder.downpaymentView.setVisibility(View.GONE);
            // Mixed loans show two slices, principal and interest, as shares of total repayment.
            // Example: 1,000,000 principal and 440,000 interest give 250° and 110°.
            float angle1 = (resultBean.amountLoanNum / (resultBean.amountLoanNum + resultBean.interest)) * 360;
            angles = new float[]{angle1, 360 - angle1};
            colors = new int[]{R.color.calculate_loan_color, R.color.calculate_interest_color};
        } else {
            animateNumber(holder.downpaymentNumText, StringUtils2.roundToTwoDecimals(loanInfo.getDownPayment() / 10000));
            // A single loan shows three slices over down payment plus total repayment. Example:
            // 500,000 down and 1,440,000 repaid on a 1,000,000 loan give about 92.8°, 185.6° and
            // 81.6° for interest.
            float angle1 = (loanInfo.getDownPayment() / (loanInfo.getDownPayment() + resultBean.amountRepay)) * 360;
            float angle2 = (resultBean.amountLoanNum / (loanInfo.getDownPayment() + resultBean.amountRepay)) * 360;
            angles = new float[]{angle1, angle2, 360 - (angle1 + angle2)};
            colors = new int[]{R.color.calculate_downpayment_color, R.color.calculate_loan_color, R.color.calculate_interest_color};
        }
        List<CircleBean> list = new ArrayList<>();
        for (int i = 0; i < angles.length; i++) {
            list.add(new CircleBean(angles[i], colors[i]));
        }
        float size = halfScreenWidth;
        // A square of side halfScreenWidth, shifted right by half its side so it sits centred. On
        // a 1080px screen it spans 270 to 810.
        RectF rect = new RectF(size / 2, 0, size / 2 + size, size);
        // The chart's centre text is the first month's payment rounded to whole yuan.
        ArcView arc = new ArcView(this, labelText, String.valueOf((int)(resultBean.firstMonthRepay + 0.5f)), list, rect);
        // Each call adds another chart to the container; the caller flags make sure this happens
        // once per page.
        holder.container.addView(arc);
    }

    /**
     * Counts the text up from 0 to value over one second, showing only the integer part while
     * running.
     */
    public void animateNumber(final TextView view, final float value) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "", 0, value);
        anim.setDuration(1000);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float cur = (Float) valueAnimator.getAnimatedValue();
                view.setText(String.valueOf(Float.valueOf(cur).intValue()));
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When the animation finishes, the full value replaces the truncated integer, for
                // example "150" becomes "150.37".
                view.setText(String.valueOf(value));
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * True while the share click handler is building and sending its intent.
     */
    private boolean sharing;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The cursor follows the swipe: with a 540px half width, halfway from page 0 to page 1
            // puts it at 270px.
            cursorView.setTranslationX(halfScreenWidth * position
                    + halfScreenWidth * positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                // The selected tab takes the theme color and the other tab turns black.
                type1Text.setTextColor(getResources().getColor(R.color.calculate_hkt_theme_color));
                type2Text.setTextColor(Color.BLACK);
            } else {
                type1Text.setTextColor(Color.BLACK);
                type2Text.setTextColor(getResources().getColor(R.color.calculate_hkt_theme_color));
            }

            if (position == 1 && !secondPageComputed) {
                secondPageComputed = true;
                // Page two is computed on its first selection. The commercial loan goes first, so
                // its schedule lands in monthRepay and the provident schedule in
                // providentMonthRepay.
                computeLoanResult(loanInfo, secondResult);
                if (mixLoan) {
                    computeLoanResult(providentLoanInfo, secondResult);
                }
                fillResultView(secondPageHolder, secondResult, getStringRes(R.string.calculate_first_month_repayment));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Holds the views of one inflated calculate_result_view page, looked up once when the page is
     * created.
     */
    static class ResultViewHolder {
        LinearLayout container;
        TextView checkDetailsText;
        TextView downpaymentNumText;
        TextView loanNumText;
        TextView interestNumText;
        TextView repaymentNumText;
        TextView labelFirstMonthRepayment;
        TextView firstMonthRepaymentNumText;
        View downpaymentView;

        ResultViewHolder(View view) {
            container = (LinearLayout)view.findViewById(R.id.container);
            checkDetailsText = (TextView)view.findViewById(R.id.check_details_text);
            downpaymentNumText = (TextView)view.findViewById(R.id.downpayment_num_text);
            loanNumText = (TextView)view.findViewById(R.id.loan_num_text);
            interestNumText = (TextView)view.findViewById(R.id.interest_num_text);
            repaymentNumText = (TextView)view.findViewById(R.id.repayment_num_text);
            labelFirstMonthRepayment = (TextView)view.findViewById(R.id.label_first_month_repayment);
            firstMonthRepaymentNumText = (TextView)view.findViewById(R.id.first_month_repayment_num_text);
            downpaymentView = view.findViewById(R.id.downpayment_view);
        }
    }

    /**
     * Serves a fixed list of pages that were inflated in advance. Each page's own View is its key,
     * so isViewFromObject compares identities.
     */
    public class ResultPagerAdapter extends PagerAdapter {
        private List<View> pages;

        public ResultPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // The default position result is kept, so pages are never moved or recreated after
            // setAdapter.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(pages.get(position), 0);
            // Returns the same View that was just added, which isViewFromObject then matches by
            // identity.
            return pages.get(position);
        }
    }


}
