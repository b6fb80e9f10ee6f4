/*
 * Each call to show fills a full-width white popup with one 48dp row per Config, colours the row
 * whose key equals selectedKey, and shows the popup at the bottom of the anchor's window. A tap
 * closes the popup and passes the listener the configKey given to show, so one popup can serve
 * several lists, together with the tapped Config.
 */
package com.evnorex.firsthouse.views.popupwindows;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.Config;
import com.evnorex.firsthouse.util.DensityUtil;

import java.util.List;

/**
 * A list of options from the bottom of the screen (a settings choice); the current one is in
 * the accent colour, and a tap reports the option to the listener and closes the list.
 */
public class ConfigPopupWindow extends PopupWindow {

    private final Activity activity;
    private final LinearLayout listLayout;
    private ConfigSelectListener selectListener;

    public ConfigPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        listLayout = new LinearLayout(activity);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(Color.WHITE);
        setContentView(listLayout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable, even a transparent one, together with focusable and
        // outside-touchable lets a tap outside or the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.BottomPopupWindow);
    }

    public void setSelectListener(ConfigSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void show(View anchor, final String configKey, List<Config> configs, String selectedKey) {
        // Rows from an earlier show are dropped, so the list always matches the configs passed
        // this time.
        listLayout.removeAllViews();
        int height = DensityUtil.dp2px(activity, 48);
        for (final Config config : configs) {
            TextView item = new TextView(activity);
            item.setGravity(Gravity.CENTER);
            item.setText(config.getText());
            item.setTextColor(ContextCompat.getColor(activity,
                    TextUtils.equals(config.getKey(), selectedKey) ? R.color.colorAccent : R.color.text_333333));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (selectListener != null) {
                        selectListener.onConfigSelected(configKey, config);
                    }
                }
            });
            listLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
