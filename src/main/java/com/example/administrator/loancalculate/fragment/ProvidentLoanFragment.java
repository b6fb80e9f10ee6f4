/*
 * Provident-fund variant of the single-loan form: it reuses SingleLoanFragment and only sets
 * rateType to 17, so the provident rate list supplies the default rate and the choices.
 */
package com.example.administrator.loancalculate.fragment;

import com.example.administrator.loancalculate.model.RateInfoBean;

import java.util.ArrayList;

public class ProvidentLoanFragment extends SingleLoanFragment {

    /**
     * Null lists make the parent's initViews finish the host activity.
     */
    public ProvidentLoanFragment() {
        super(null,null,0);
    }

    public ProvidentLoanFragment(ArrayList<RateInfoBean> businessRates, ArrayList<RateInfoBean> providentRates, float amount) {
        super(businessRates,providentRates,amount);
    }

    @Override
    public void chooseRateType() {
        rateType = 17;
    }
}
