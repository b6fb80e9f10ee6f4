/*
 * Renders BaseSpinnerFragment's drop-down rows as plain TextViews built in code, with no inflated
 * layout. The row at selectedPosition is drawn in colorAccent, every other row in text_333333.
 */
package com.evnorex.firsthouse.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.SpinnerDataEntity;
import com.evnorex.firsthouse.util.DensityUtil;

/**
 * The drop-down list of BaseSpinnerFragment: one text row per entry, the selected one in the
 * accent colour.
 */
public class BaseSpinnerAdapter extends BaseListAdapter<SpinnerDataEntity> {

    /**
     * Defaults to 0, so the first row is highlighted until a caller sets another position; a new
     * value shows once the rows are drawn again.
     */
    public int selectedPosition;

    public BaseSpinnerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row must be a TextView made below; it keeps its size and padding, so only the
        // text and colour change.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            Context context = parent.getContext();
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(DensityUtil.dp2px(context, 15), 0, DensityUtil.dp2px(context, 15), 0);
            // AbsListView.LayoutParams are needed because the row's parent is a list; each row is
            // 44 dp high with 15 dp padding on both sides.
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 44)));
        }
        textView.setText(getItem(position).getText());
        // The colour is set on every bind because a recycled row may still carry the highlight
        // from its last position.
        textView.setTextColor(ContextCompat.getColor(parent.getContext(),
                position == selectedPosition ? R.color.colorAccent : R.color.text_333333));
        return textView;
    }
}
