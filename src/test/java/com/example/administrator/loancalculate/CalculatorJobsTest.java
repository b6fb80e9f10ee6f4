/*
 * Runs the calculator's three jobs end to end from its form pages: a business loan, a combined
 * business and provident loan, and house taxes. Each job fills a form page, picks list rows with
 * pick, presses calculate and follows to the result screen. There the figures are checked against
 * the annuity and equal-principal formulas computed in the test. Result page 0 holds equal
 * installments and page 1 equal principal. Amounts typed into the forms are in 万, while monthly
 * figures are in yuan.
 */
package com.example.administrator.loancalculate;

import static com.example.administrator.loancalculate.CalculatorScreens.assertRow;
import static com.example.administrator.loancalculate.CalculatorScreens.num;
import static com.example.administrator.loancalculate.CalculatorScreens.open;
import static com.example.administrator.loancalculate.CalculatorScreens.openCalculator;
import static com.example.administrator.loancalculate.CalculatorScreens.page;
import static com.example.administrator.loancalculate.CalculatorScreens.pick;
import static com.example.administrator.loancalculate.CalculatorScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The calculator jobs, from the app's start: My tab, 计算器, the rate list the app cached from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorJobsTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** L1: 200万 house, 3成 down, 20 years at the second business rate; both methods and their month lists. */
    @Test
    public void commercialLoanShowsBothMethodsAndTheirMonths() throws Exception {
        Activity calc = openCalculator();
        View form = page(calc, 0);
        ((EditText) form.findViewById(R.id.money_of_house_edittext)).setText("200");
        // Row 19 of the years list is 20 years, matching the 240 months used below, and row 1 of
        // the rate list fills in 5.39.
        pick(calc, form.findViewById(R.id.loan_years_view), 19);
        pick(calc, form.findViewById(R.id.loan_rate_view), 1);
        assertEquals("5.39", text(form, R.id.loan_rate_edittext));
        assertEquals(LoanIntroduceActivity.class, open(calc, form.findViewById(R.id.repay_tips)).getClass());
        form.findViewById(R.id.calculate_btn).performClick();
        // The down payment stays at the default 3成, so a 200万 price leaves a 140万 loan: p below is
        // 1400000 and the asserted down payment is 60.
        Activity result = AppRunner.follow(calc, 1500);

        // Annuity payment is p·r·(1+r)^n/((1+r)^n−1), with r the monthly rate 0.0539/12 and n =
        // 240. The first month's interest is p·r = 6288.33, and total interest is shown in 万.
        double p = 1400000, r = 0.0539 / 12, pay = p * r * Math.pow(1 + r, 240) / (Math.pow(1 + r, 240) - 1);
        View first = page(result, 0);
        assertEquals(pay, num(first, R.id.first_month_repayment_num_text), 0.05);
        assertEquals((pay * 240 - p) / 10000, num(first, R.id.interest_num_text), 0.01);
        assertEquals(60, num(first, R.id.downpayment_num_text), 0.01);
        // The share button starts an intent that wraps the share intent; the wrapped one carries
        // the summary text and an image file that must be non-empty.
        UserSteps.touch(result.findViewById(R.id.right_ib));
        Intent share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("贷款140.0万元，分期20年"));
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        Activity details = open(result, first.findViewById(R.id.check_details_text));
        assertEquals("240", text(details, R.id.loan_months_text));
        // The first row splits pay into principal pay − p·r and interest p·r. For the last row,
        // the balance left before it, grown by one month's interest, equals pay, so its principal
        // is pay/(1+r).
        assertRow(details, 0, pay, pay - p * r, p * r);
        assertRow(details, 239, pay, pay / (1 + r), pay - pay / (1 + r));

        View second = page(result, 1);
        // The run gives page 1 time to fill in before it is read.
        AppRunner.run(1500);
        // Equal principal: the first month is 1400000/240 = 5833.33 plus 6288.33 interest,
        // 12121.67. Total interest is p·r·(n+1)/2 = 75.78万.
        assertEquals(p / 240 + p * r, num(second, R.id.first_month_repayment_num_text), 0.05);
        assertEquals(p * r * 241 / 2 / 10000, num(second, R.id.interest_num_text), 0.01);
        details = open(result, second.findViewById(R.id.check_details_text));
        // The last month pays the final principal slice plus one month's interest on that slice.
        assertRow(details, 239, p / 240 * (1 + r), p / 240, p / 240 * r);
    }

    /** L2: 100万 business over 25 years at a typed 4.65%, 50万 provident over 15 years at the listed 3.25%. */
    @Test
    public void combinedLoanAddsBothLoansOverTheirOwnTerms() throws Exception {
        Activity calc = openCalculator();
        // Page 2 is the combined form. Row 24 of the business years is 25 years (300 months), and
        // row 14 of the provident years is 15 years (180 months), with 3.25% left as listed.
        View form = page(calc, 2);
        ((EditText) form.findViewById(R.id.business_loan_num_editetxt)).setText("100");
        ((EditText) form.findViewById(R.id.provident_loan_num_editetxt)).setText("50");
        ((EditText) form.findViewById(R.id.business_loan_rate_edittext)).setText("4.65");
        pick(calc, form.findViewById(R.id.business_loan_year_view), 24);
        pick(calc, form.findViewById(R.id.provident_num_of_year_view), 14);
        form.findViewById(R.id.calculate_btn).performClick();
        Activity result = AppRunner.follow(calc, 1500);

        double r1 = 0.0465 / 12, r2 = 0.0325 / 12;
        double pay1 = 1000000 * r1 * Math.pow(1 + r1, 300) / (Math.pow(1 + r1, 300) - 1);
        double pay2 = 500000 * r2 * Math.pow(1 + r2, 180) / (Math.pow(1 + r2, 180) - 1);
        View first = page(result, 0);
        assertEquals(pay1 + pay2, num(first, R.id.first_month_repayment_num_text), 0.05);
        // Total interest sums each loan over its own term, minus the 1500000 borrowed.
        assertEquals((pay1 * 300 + pay2 * 180 - 1500000) / 10000, num(first, R.id.interest_num_text), 0.01);
        Activity details = open(result, first.findViewById(R.id.check_details_text));
        // The month list runs to the longer of the two terms, 300.
        assertEquals("300", text(details, R.id.loan_months_text));
        // The first row adds both loans: interest is 1000000·0.003875 = 3875 plus 500000·0.0325/12
        // ≈ 1354.17.
        assertRow(details, 0, pay1 + pay2, pay1 + pay2 - 1000000 * r1 - 500000 * r2, 1000000 * r1 + 500000 * r2);
        // By month 299 the 180-month provident loan is paid off, so the row holds the business
        // annuity alone.
        assertRow(details, 299, pay1, pay1 / (1 + r1), pay1 - pay1 / (1 + r1));

        View second = page(result, 1);
        AppRunner.run(1500);
        // Worked out, 3333.33 + 3875 + 2777.78 + 1354.17 ≈ 11340.28 for the first month.
        assertEquals(1000000 / 300.0 + 1000000 * r1 + 500000 / 180.0 + 500000 * r2,
                num(second, R.id.first_month_repayment_num_text), 0.05);
        details = open(result, second.findViewById(R.id.check_details_text));
        assertRow(details, 299, 1000000 / 300.0 * (1 + r1), 1000000 / 300.0, 1000000 / 300.0 * r1);
    }

    /** L3: a new 100 m² home at 20000/m² as a first home, then a resale 经济适用房 sold at a gain. */
    @Test
    public void taxesForNewAndResaleHomes() throws Exception {
        Activity calc = openCalculator();
        // Page 3 is the tax form, which starts on a new home.
        View form = page(calc, 3);
        ((EditText) form.findViewById(R.id.house_area_edittext)).setText("100");
        ((EditText) form.findViewById(R.id.house_area_average_price_edittext)).setText("20000");
        form.findViewById(R.id.start_calculate).performClick();
        Activity result = AppRunner.follow(calc, 1500);
        assertEquals(NewTaxationResultActivity.class, result.getClass());
        // 100 m² at 20000 is 2000000, and 2% deed tax gives 40000; the total adds 13250 of other
        // items.
        assertEquals("40000", text(result, R.id.deed_tax_num_text));
        assertEquals("53250", text(result, R.id.total_tax));

        // Switching to resale: row 2 of the property list is 经济适用房, which hides the home-age row.
        form.findViewById(R.id.old_house_radio).performClick();
        pick(calc, form.findViewById(R.id.house_property_view), 2);
        assertEquals("经济适用房", text(form, R.id.house_property_text));
        assertEquals(View.GONE, form.findViewById(R.id.house_property_age_view).getVisibility());
        // price_spread bases the tax on the gain, which needs the original price, 150万 here.
        form.findViewById(R.id.price_spread).performClick();
        ((EditText) form.findViewById(R.id.house_old_price_editetxt)).setText("150");
        form.findViewById(R.id.start_calculate).performClick();
        result = AppRunner.follow(calc, 1500);
        assertEquals(OldTaxationResultActivity.class, result.getClass());
        // Expected for this home: no income tax, a 200000 integrated cost and a 280005 total.
        assertEquals("0", text(result, R.id.individualIncome_tax_num_text));
        assertEquals("200000", text(result, R.id.integrated_cost_num_text));
        assertEquals("280005", text(result, R.id.total_tax));
    }
}
