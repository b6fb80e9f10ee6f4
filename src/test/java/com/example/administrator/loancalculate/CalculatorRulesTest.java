/*
 * Checks the rules under the calculator jobs. The calculator refuses to open until the rate list
 * is cached. The loan and tax forms refuse bad input with toasts and start nothing. The
 * down-payment and rate pickers fill the forms, and TaxationExpensesBean applies the deed,
 * business and income tax rules. Forms are read through page(calc, index): 0 is business, 1
 * provident, 2 combined and 3 tax.
 */
package com.example.administrator.loancalculate;

import static com.example.administrator.loancalculate.CalculatorScreens.awaitRates;
import static com.example.administrator.loancalculate.CalculatorScreens.calculator;
import static com.example.administrator.loancalculate.CalculatorScreens.checkMark;
import static com.example.administrator.loancalculate.CalculatorScreens.page;
import static com.example.administrator.loancalculate.CalculatorScreens.pick;
import static com.example.administrator.loancalculate.CalculatorScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.DiskCache;
import com.example.administrator.loancalculate.model.TaxationExpensesBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the calculator jobs rest on: the cached rate list, the loan form's checks and pickers, the tax rules. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorRulesTest {

    private ApiServer server;
    /**
     * The application whose shadow holds the started-intent queue that the tests check for nothing
     * started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void withoutTheCachedRateListTheCalculatorWaitsForIt() throws Exception {
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        // Removing the cached rate list makes the next open fail with a toast and start no screen.
        new DiskCache(main).remove(CacheKeys.loanCalculateConfigKey);
        AppNavigationUtils.openLoanCalculator(main, "2000000");
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(com.evnorex.firsthouse.R.id.tips_msg);
        assertEquals("请稍后再试", toast.getText().toString());
        assertNull(shadowOf(app).peekNextStartedActivity());
        // Waits until the app has cached the list again, so the second open starts the calculator.
        awaitRates(main);
        AppNavigationUtils.openLoanCalculator(main, "2000000");
        Activity calc = AppRunner.follow(main, 300);
        // The price passed in yuan, 2000000, shows in 万 as 200.0 on the business form.
        assertEquals("200.0", text(page(calc, 0), R.id.money_of_house_edittext));
        assertEquals("公积金基准利率3.25%", text(page(calc, 1), R.id.loan_rate_str));
    }

    @Test
    public void loanFormsRefuseAnEmptyPriceALoanNotBelowItAndNoRate() throws Exception {
        Activity calc = calculator(server);
        View form = page(calc, 0);
        // Three bad inputs: no price, an 80 loan against a 70 price, and no rate. Each must start
        // nothing. The first two both show the loan-more-than-price toast, and the empty-rate case
        // is checked only for starting nothing.
        for (String[] input : new String[][]{{"", "70", "4.9"}, {"70", "80", "4.9"}, {"100", "70", ""}}) {
            ((EditText) form.findViewById(R.id.money_of_house_edittext)).setText(input[0]);
            ((EditText) form.findViewById(R.id.loan_num_editetxt)).setText(input[1]);
            ((EditText) form.findViewById(R.id.loan_rate_edittext)).setText(input[2]);
            form.findViewById(R.id.calculate_btn).performClick();
            // getNextStartedActivity consumes the intent, so null here means this press alone
            // started nothing.
            assertNull(shadowOf(app).getNextStartedActivity());
            if (input[2].length() > 0) {
                assertEquals(calc.getString(R.string.loan_num_more_than_price), ShadowToast.getTextOfLatestToast());
            }
        }
        View mix = page(calc, 2);
        ((EditText) mix.findViewById(R.id.business_loan_num_editetxt)).setText("");
        ((EditText) mix.findViewById(R.id.provident_loan_num_editetxt)).setText("");
        // The combined form with both amounts empty must not calculate either.
        mix.findViewById(R.id.calculate_btn).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void downPaymentPickerSetsTheLoanAndRefusesMoreThanThePrice() throws Exception {
        Activity calc = calculator(server);
        View form = page(calc, 0);
        // Row 4 is 5.0成, half of the 200万 price, so the loan becomes 100.0.
        pick(calc, form.findViewById(R.id.down_payment_view), 4);
        assertEquals("100.0", text(form, R.id.loan_num_editetxt));
        assertEquals("5.0成(100.0万元)", text(form, R.id.down_payment_num_text));
        form.findViewById(R.id.down_payment_view).performClick();
        // The picker is rebuilt from the intent the form started, and the check mark stays on row
        // 4.
        Activity select = Robolectric.buildActivity(SelectActivity.class, shadowOf(calc).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, checkMark(select, 4));
        ((EditText) select.findViewById(R.id.num_user_defined)).setText("201");
        ((android.view.ViewGroup) select.findViewById(R.id.layout_user_defined)).getChildAt(1).performClick();
        assertEquals("首付不能高于总房款", ShadowToast.getTextOfLatestToast());
        ((EditText) select.findViewById(R.id.num_user_defined)).setText("200");
        ((android.view.ViewGroup) select.findViewById(R.id.layout_user_defined)).getChildAt(1).performClick();
        // Hands the picker's result back to the calculator by hand, since the shadows do not
        // deliver it themselves.
        shadowOf(calc).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // A 200 down payment on a 200 price leaves a 0.0 loan, and reopening the picker marks row
        // 8 instead.
        assertEquals("0.0", text(form, R.id.loan_num_editetxt));
        form.findViewById(R.id.down_payment_view).performClick();
        select = Robolectric.buildActivity(SelectActivity.class, shadowOf(calc).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, checkMark(select, 8));
    }

    @Test
    public void providentTabStartsFromTheProvidentRatesAndThePickedTermShows() throws Exception {
        Activity calc = calculator(server);
        View form = page(calc, 1);
        // The provident form starts from the listed 3.25%; row 1 is 1.1 times that rate, 3.25·1.1
        // = 3.575.
        assertEquals("3.25", text(form, R.id.loan_rate_edittext));
        pick(calc, form.findViewById(R.id.loan_rate_view), 1);
        assertEquals("公积金1.1倍3.575%", text(form, R.id.loan_rate_str));
        assertEquals("3.575", text(form, R.id.loan_rate_edittext));
        // Row 9 is 10 years, that is 120 monthly periods.
        pick(calc, form.findViewById(R.id.loan_years_view), 9);
        assertEquals("10年(120期)", text(form, R.id.num_of_year_text));
    }

    @Test
    public void taxFormNeedsAreaPriceAndAnOriginalPriceForThePriceSpread() throws Exception {
        Activity calc = calculator(server);
        View form = page(calc, 3);
        form.findViewById(R.id.start_calculate).performClick();
        assertEquals("请填写房屋面积", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.house_area_edittext)).setText("0100");
        assertEquals("100", text(form, R.id.house_area_edittext));
        form.findViewById(R.id.start_calculate).performClick();
        assertEquals("请填写房屋单价", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.house_area_average_price_edittext)).setText("20000");
        // Resale with price spread on needs a non-zero original price; 0 is refused and nothing
        // starts.
        form.findViewById(R.id.old_house_radio).performClick();
        form.findViewById(R.id.price_spread).performClick();
        ((EditText) form.findViewById(R.id.house_old_price_editetxt)).setText("0");
        form.findViewById(R.id.start_calculate).performClick();
        assertEquals("房屋原价不能为0", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void taxRulesFollowTypeAreaOnlyHomeAgeAndGain() {
        TaxationExpensesBean bean = new TaxationExpensesBean();
        // Each row gives the area, a first-home flag and the expected deed tax rate at 10000/m².
        // First homes pay 1% below 90 m², 2% from 90 to 144 m² and 4% at 145 m². A non-first home
        // pays 4% even at 89 m².
        for (float[] c : new float[][]{{89, 1, 0.01f}, {90, 1, 0.02f}, {144, 1, 0.02f}, {145, 1, 0.04f}, {89, 0, 0.04f}}) {
            bean.initNewHouse(c[0], 10000, c[1] == 1, "普通住宅");
            assertEquals(c[0] * 10000 * c[2], bean.getDeedTax(), 0.5f);
        }
        // A 非普通住宅 first home of 89 m² pays 4%: 89·10000·0.04 = 35600.
        bean.initNewHouse(89, 10000, true, "非普通住宅");
        assertEquals(35600, bean.getDeedTax(), 0.5f);
        // 100 m² at 30000 is 3000000. Held under two years, the business tax is 5.56% of it,
        // 166800, and the income tax is 1%, 30000, with no original price given.
        bean.initOldHouse(100, 30000, "普通住宅", "不满两年", true, true, 0);
        assertEquals(166800, bean.getBusinessTax(), 1);
        assertEquals(30000, bean.getIndividualIncomeTax(), 1);
        // With an original price of 200万 and both flags off, income tax is 20% of the 1000000
        // gain, 200000. Business tax is 0 here for two to five years, and deed tax is 4%, 120000.
        bean.initOldHouse(100, 30000, "普通住宅", "两年到五年", false, false, 200);
        assertEquals(0, bean.getBusinessTax(), 0);
        assertEquals(200000, bean.getIndividualIncomeTax(), 1);
        assertEquals(120000, bean.getDeedTax(), 1);
        // Over five years with both flags on, income tax is 0, and getTotalTax2 comes to the
        // 166800 and 120000 above plus 5.
        bean.initOldHouse(100, 30000, "非普通住宅", "五年以上", true, true, 200);
        assertEquals(0, bean.getIndividualIncomeTax(), 0);
        assertEquals(166800 + 120000 + 5, bean.getTotalTax2(), 1);
    }
}
