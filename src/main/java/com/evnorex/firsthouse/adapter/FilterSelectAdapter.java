/*
 * Drives a filter dropdown of DataAdapterItem rows whose selection lives in each item's select
 * flag. With selectMode 1 it acts as a single choice with centred text and no check icons. Any
 * other mode allows several choices, draws check icons on every row but the first, and treats row
 * 0 as an all entry that is cleared whenever another row toggles. A prefix, when set, is joined to
 * the label of the 全部 row.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.DataAdapterItem;

import java.util.ArrayList;
import java.util.List;

/*下拉部分，类似于SelectOneAdapter*/
public class FilterSelectAdapter extends BaseListAdapter<DataAdapterItem> {
    private Drawable uncheckedIcon, checkedIcon;
    private String prefix;
    /**
     * 1 means single choice; any other value switches to multiple choice.
     */
    private int selectMode = 1;

    public FilterSelectAdapter(Context context) {
        super(context);
        uncheckedIcon = ContextCompat.getDrawable(context, R.mipmap.filter_icon_check);
        checkedIcon = ContextCompat.getDrawable(context, R.mipmap.filter_icon_checked);
    }

    public FilterSelectAdapter(Context context, int selectMode) {
        super(context);
        this.selectMode = selectMode;
        uncheckedIcon = ContextCompat.getDrawable(context, R.mipmap.filter_icon_check);
        checkedIcon = ContextCompat.getDrawable(context, R.mipmap.filter_icon_checked);
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        TextView textName;
        // A new row caches its TextView in its tag so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_select_one_item, parent, false);
            textName = (TextView) convertView.findViewById(R.id.text_name);
            convertView.setTag(textName);
        } else {
            textName = (TextView) convertView.getTag();
        }

        int gravity = Gravity.CENTER_VERTICAL;
        if(selectMode == 1){
            gravity = Gravity.CENTER;
        }
        textName.setGravity(gravity);

        DataAdapterItem item = getItem(position);
        // With prefix "Area" the 全部 row reads "Area-全部"; other rows, and every row when the prefix
        // is empty, show the plain name.
        if (!TextUtils.isEmpty(prefix) && TextUtils.equals(item.getName(), "全部")) {
            textName.setText(prefix + "-" + item.getName());
        } else {
            textName.setText(item.getName());
        }
        if (item.isSelect()) {
            textName.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            // Row 0 and single-choice mode never get an icon, so the trailing drawable is cleared
            // for them.
            textName.setCompoundDrawablesWithIntrinsicBounds(null, null, position == 0 || selectMode == 1 ? null : checkedIcon, null);
        } else {
            textName.setTextColor(ContextCompat.getColor(context, R.color.text_333333));
            textName.setCompoundDrawablesWithIntrinsicBounds(null, null, position == 0 || selectMode == 1 ? null : uncheckedIcon, null);
        }
        return convertView;
    }

    /**
     * Selects exactly the given row; an index outside the list leaves nothing selected.
     */
    public void selectIndex(int index) {
        for (int i = 0; i < getCount(); i++) {
            if (i == index) {
                getItem(i).setSelect(true);
            } else {
                getItem(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * In multiple choice, row 0 is cleared after the flip, so it ends unselected even when it is
     * the row toggled.
     */
    public void toggleItem(int index) {
        getItem(index).setSelect(!getItem(index).isSelect());
        if (selectMode == 1) {
            for (int i = 0; i < getCount(); i++) {
                if (i != index) {
                    getItem(i).setSelect(false);
                }
            }
        } else {
            getItem(0).setSelect(false);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        for (int i = 0; i < getCount(); i++) {
            getItem(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    public int selectById(String id) {
        int index = -1;
        for (int i = 0; i < getCount(); i++) {
            // Every non-matching row is cleared; with duplicate ids each match stays selected and
            // the last index is returned, or -1 when none match.
            if (getItem(i).getId().equals(id)) {
                getItem(i).setSelect(true);
                index = i;
            } else {
                getItem(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
        return index;
    }

    public List<DataAdapterItem> getSelectedItems() {
        List<DataAdapterItem> select = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).isSelect()) {
                select.add(getItem(i));
            }
        }
        return select;
    }

    /**
     * 获取选中的项
     * @return -1 表示没有选中
     */
    public int getSelectedIndex() {
        // Returns the first selected row in list order, reading the inherited items list directly.
        for (int i = 0; i < items.size(); i++) {
            DataAdapterItem item = items.get(i);
            if (item.isSelect()) {
                return i;
            }
        }
        return -1;
    }
}
