/*
 * Checks LoanCalculator's two repayment methods against figures worked by hand.
 */
package com.example.administrator.loancalculate.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoanCalculatorTest {

    @Test
    public void equalInstalmentPaysPrincipalAndInterestInEqualMonths() {
        // At 0.5% a month: 120000 × 0.005 × 1.005^12 / (1.005^12 − 1) ≈ 10327.97.
        assertEquals(10327.97f, LoanCalculator.monthlyPayment(120000f, 0.06f, 12), 0.5f);
    }

    @Test
    public void equalPrincipalScheduleFallsWithThePrincipalOwed() {
        // Each month repays 1000 of principal; month 1 adds 1% of 12000 (120), and month 12 adds
        // 1% of 1000 (10).
        float[] months = LoanCalculator.monthlyPaymentSchedule(1, 0.12f, 12000f);
        assertEquals(12, months.length);
        assertEquals(1120f, months[0], 0.01f);
        assertEquals(1010f, months[11], 0.01f);
    }
}
