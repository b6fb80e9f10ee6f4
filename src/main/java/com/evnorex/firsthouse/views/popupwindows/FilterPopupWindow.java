/*
 * Keeps the chosen value across showings. Each showAsDropDown(View) call rebuilds the rows from
 * the stored items, with a "不限" row of value "" first, colours the row that matches selectedValue
 * and then tells the listener onShow. Tapping a row stores its value, closes the window and
 * reports the pick. The listener's onDismiss runs for any dismissal, so on a tap it comes before
 * onItemSelected. The rows sit in a ScrollView, so a long list can scroll.
 */
package com.evnorex.firsthouse.views.popupwindows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.SearchConfigItem;
import com.evnorex.firsthouse.util.DensityUtil;

import java.util.List;

/**
 * A single-choice filter list dropped below a tab: "不限" (no filter) and the given options. The
 * listener hears when it opens, closes and what was picked.
 */
public class FilterPopupWindow extends PopupWindow {

    private final Context context;
    private final LinearLayout listLayout;
    private String title;
    /**
     * Starts as "", so the "不限" row is highlighted until something else is picked.
     */
    private String selectedValue = "";
    private List<SearchConfigItem> items;
    private Listener listener;

    public FilterPopupWindow(Context context) {
        super(context);
        this.context = context;
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(Color.WHITE);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(listLayout);
        setContentView(scrollView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Covers every way of closing: a tap outside as well as dismiss() after a pick.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setData(List<SearchConfigItem> items) {
        this.items = items;
    }

    public boolean isPopupShowing() {
        return isShowing();
    }

    /**
     * The key of the picked option, "" for no filter.
     */
    public String getSelectedValue() {
        return selectedValue;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Built on every show, so changes from setData and the latest selection appear.
        buildList();
        super.showAsDropDown(anchor);
        if (listener != null) {
            listener.onShow();
        }
    }

    private void buildList() {
        listLayout.removeAllViews();
        addItem("", "不限");
        // With no data, only the "不限" row is shown.
        if (items != null) {
            for (SearchConfigItem item : items) {
                addItem(item.getKey(), item.getText());
            }
        }
    }

    private void addItem(final String value, final String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(DensityUtil.dp2px(context, 15), 0, DensityUtil.dp2px(context, 15), 0);
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(context,
                TextUtils.equals(value, selectedValue) ? R.color.colorAccent : R.color.text_333333));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before dismiss(), so the next showing highlights this row.
                selectedValue = value;
                dismiss();
                if (listener != null) {
                    // The no-filter row reports the title instead of "不限": with title 价格 the call
                    // is ("", 价格). Every other row reports its own text.
                    listener.onItemSelected(value, TextUtils.isEmpty(value) ? title : text);
                }
            }
        });
        listLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 44)));
    }

    public interface Listener {
        void onShow();

        void onDismiss();

        void onItemSelected(String value, String text);
    }
}
