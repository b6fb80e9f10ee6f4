/*
 * Keeps a list of tip strings, their click callback and one caller value, then shows a QQTipView
 * tip pointing at a target view. Call setTips before showAt; otherwise showAt passes null tips and
 * a null callback to the builder.
 */
package com.evnorex.firsthouse.views.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.evnorex.firsthouse.views.qqtip.QQTipView;

import java.util.Arrays;
import java.util.List;

/**
 * 小黑块的帮助类
 */
public class TipPopupHelper<T> {
    private Activity activity;
    private QQTipView.ItemClickListener tipCallback;
    private List<String> tips;
    /**
     * Opaque caller value kept alongside the tips. Nothing in this class reads it.
     */
    private T data;

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public TipPopupHelper(@NonNull Activity activity) {
        this.activity = activity;
    }

    public void setTips(String[] tips, QQTipView.ItemClickListener tipCallback) {
        // Arrays.asList wraps the array without copying it, so later writes to the array show up
        // in the tips list.
        setTips(Arrays.asList(tips), tipCallback);
    }

    public void setTips(List<String> tips, QQTipView.ItemClickListener tipCallback) {
        this.tips = tips;
        this.tipCallback = tipCallback;
    }

    /**
     * 显示样式弹框的方法
     */
    public void showAt(@NonNull View targetView) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        int[] location = new int[2];
        targetView.getLocationInWindow(location);
        // anchor point: horizontal centre of the target view, at its top edge
        int anchorX = location[0] + targetView.getWidth()/2;
        // Example: a view at window position (100, 400) that is 200 pixels wide gives an anchor of
        // (200, 400).
        int anchorY = location[1];

        new QQTipView.TipBuilder(activity, contentView, anchorX, anchorY)
                .anchorView(targetView)
                .tipTexts(tips)
                .itemClickListener(tipCallback)
                .show();
    }
}
