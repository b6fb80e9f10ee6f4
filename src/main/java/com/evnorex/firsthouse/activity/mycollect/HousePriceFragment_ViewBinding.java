/*
 * Connects the fourteen view fields of HousePriceFragment to views found by id in its layout, and
 * clears all of them again in unbind.
 */
package com.evnorex.firsthouse.activity.mycollect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.LineChart.MyLineChart;

public class HousePriceFragment_ViewBinding implements Unbinder {

    /**
     * Holds the fragment only between construction and unbind; null afterwards marks the bindings
     * as cleared.
     */
    private HousePriceFragment target;

    /**
     * source is the inflated layout, and every lookup is required, so a missing id or a view of
     * another type throws and no binding object is returned.
     */
    @UiThread
    public HousePriceFragment_ViewBinding(HousePriceFragment target, View source) {

        this.target = target;

        // The chart and the price and ratio text fields are checked against their field types and
        // cast by findRequiredViewAsType.
        target.tvPriceDate =
                Utils.findRequiredViewAsType(source, R.id.tv_price_date, "field 'tvPriceDate'", TextView.class);
        target.lineChart =
                Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", MyLineChart.class);
        target.tvPriceCity =
                Utils.findRequiredViewAsType(source, R.id.tv_price_city, "field 'tvPriceCity'", TextView.class);
        target.tvPriceRatioCity =
                Utils.findRequiredViewAsType(source, R.id.tv_price_ratio_city, "field 'tvPriceRatioCity'", TextView.class);
        target.tvPriceArea =
                Utils.findRequiredViewAsType(source, R.id.tv_price_area, "field 'tvPriceArea'", TextView.class);
        target.tvPriceRatioArea =
                Utils.findRequiredViewAsType(source, R.id.tv_price_ratio_area, "field 'tvPriceRatioArea'", TextView.class);
        target.tvPriceHouse =
                Utils.findRequiredViewAsType(source, R.id.tv_price_house, "field 'tvPriceHouse'", TextView.class);
        target.tvPriceRatioHouse =
                Utils.findRequiredViewAsType(source, R.id.tv_price_ratio_house, "field 'tvPriceRatioHouse'", TextView.class);
        // The flag fields are plain View, so findRequiredView is used without a type check.
        target.viewFlagCity =
                Utils.findRequiredView(source, R.id.view_flag_city, "field 'viewFlagCity'");
        target.textPriceCity =
                Utils.findRequiredViewAsType(source, R.id.text_price_city, "field 'textPriceCity'", TextView.class);
        target.viewFlagArea =
                Utils.findRequiredView(source, R.id.view_flag_area, "field 'viewFlagArea'");
        target.textPriceArea =
                Utils.findRequiredViewAsType(source, R.id.text_price_area, "field 'textPriceArea'", TextView.class);
        target.viewFlag = Utils.findRequiredView(source, R.id.view_flag, "field 'viewFlag'");
        target.textPriceHouse =
                Utils.findRequiredViewAsType(source, R.id.text_price_house, "field 'textPriceHouse'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        // target is copied into a local first so the fields can still be cleared after this.target
        // is set to null.
        HousePriceFragment target = this.target;
        // A second call finds target null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All fourteen fields are set to null, so the fragment no longer holds views from its
        // destroyed layout.
        target.tvPriceDate = null;
        target.lineChart = null;
        target.tvPriceCity = null;
        target.tvPriceRatioCity = null;
        target.tvPriceArea = null;
        target.tvPriceRatioArea = null;
        target.tvPriceHouse = null;
        target.tvPriceRatioHouse = null;
        target.viewFlagCity = null;
        target.textPriceCity = null;
        target.viewFlagArea = null;
        target.textPriceArea = null;
        target.viewFlag = null;
        target.textPriceHouse = null;
    }
}
