/*
 * Renders filter options as rows whose text color and trailing check icon follow each item's
 * select flag. It offers several ways to change those flags, and each one ends in
 * notifyDataSetChanged so the rows redraw. In single mode, selectPosition and toggleSelect leave
 * only the given position selected; any other mode value takes the multi-select paths, where row 0
 * shows no icon and is cleared on toggle. getSelectedKeys and getDisplayText read the flags back
 * as a comma-joined key string and a summary label.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.SearchConfigItem;

public class SearchConfigAdapter extends BaseListAdapter<SearchConfigItem> {
	/**
	 * 单选模式
	 */
	public static final int MODE_SINGLE = 1;

	/**
	 * Any value other than MODE_SINGLE falls into the multi-select branches below.
	 */
	private int selectionMode = MODE_SINGLE;

	/**
	 * Both icons are loaded once in the constructor and shared by every row.
	 */
	private Drawable uncheckedIcon;
	private Drawable checkedIcon;

	public SearchConfigAdapter(Context context){
		this(context, MODE_SINGLE);
	}

	public SearchConfigAdapter(Context context, int mode) {
		super(context);
		selectionMode = mode;

		uncheckedIcon = ContextCompat.getDrawable(context, R.mipmap.filter_icon_check);
		checkedIcon = ContextCompat.getDrawable(context, R.mipmap.filter_icon_checked);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		TextView title;
		// The TextView is kept as the row's tag, so recycled rows skip findViewById.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.list_select_one_center_item, parent, false);
			title = (TextView) convertView.findViewById(R.id.text_name);
			convertView.setTag(title);
		}else{
			title = (TextView) convertView.getTag();
		}

		SearchConfigItem item = getItem(position);
		//单选模式下居中，否则垂直居中靠左
		title.setGravity(selectionMode == MODE_SINGLE ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
		title.setText(item.getText());
		if(item.isSelect()){
			title.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
			// Row 0 and every row in single mode get no trailing icon. Only multi-select rows from
			// position 1 on show the checked or unchecked drawable.
			title.setCompoundDrawablesWithIntrinsicBounds(null, null,
					(position == 0 || selectionMode == MODE_SINGLE) ? null : checkedIcon, null);
		}else{
			title.setTextColor(ContextCompat.getColor(context, R.color.text_333333));
			title.setCompoundDrawablesWithIntrinsicBounds(null, null,
					(position == 0 || selectionMode == MODE_SINGLE) ? null : uncheckedIcon, null);
		}
		return convertView;
	}

	public void selectPosition(int position){
		// A position outside the list clears every selection.
		for(int i=0; i<getCount(); i++){
			getItem(i).setSelect(i == position);
		}
		notifyDataSetChanged();
	}

	/**
	 * 切换指定位置的选中状态
	 */
	public void toggleSelect(int position){
		if(getItems() == null || getItems().isEmpty()) return;

		// In single mode the loop below overrides this flip, so tapping an already selected item
		// leaves it selected. In multi mode the flip stands, except that row 0 is cleared
		// afterwards even when it was the row tapped.
		getItem(position).setSelect(!getItem(position).isSelect());
		if(selectionMode == MODE_SINGLE){
			for(int i=0; i<getCount(); i++){
				getItem(i).setSelect(i == position);
			}
		}
		else{
			//多选模式时取消首项的选中
			getItem(0).setSelect(false);
		}
		notifyDataSetChanged();
	}

	public int selectByKey(String key){
		int selectedPosition = -1;
		for(int i=0; i<getCount(); i++){
			// Every item whose key equals the argument is selected, and the last such index is
			// returned, or -1 if none match.
			if(getItem(i).getKey().equals(key)){
				getItem(i).setSelect(true);
				selectedPosition = i;
			}else{
				getItem(i).setSelect(false);
			}
		}
		notifyDataSetChanged();
		return selectedPosition;
	}

	public void clearSelection(){
		for(int i=0; i<getCount(); i++){
			getItem(i).setSelect(false);
		}
		notifyDataSetChanged();
	}

	/**
	 * 获取已经选中的对象的key
	 * 多个key之间用“,”连接
	 */
	public String getSelectedKeys(){
		StringBuffer keys = new StringBuffer();
		for(int i=0; i<getCount(); i++){
			if(getItem(i).isSelect()){
				keys.append(getItem(i).getKey());
				keys.append(",");
			}
		}
		// The trailing comma is cut: selected keys "a" and "c" build "a,c," and return "a,c". When
		// nothing is selected, the result is an empty string.
		return keys.length() == 0 ? "" : keys.toString().substring(0, keys.length()-1);
	}

	public String getDisplayText(){
		int selectedCount = 0;
		SearchConfigItem selectedItem = null;
		for(SearchConfigItem item : items){
			if(item.isSelect()){
				selectedItem = item;
				selectedCount += 1;
			}
		}
		// Single mode, or exactly one selection, yields the text of the last selected item, or
		// "更多" when nothing is selected. Multi mode with zero selections, or with two or more,
		// yields "多选".
		if(selectionMode == MODE_SINGLE || selectedCount == 1){
			return selectedItem != null ? selectedItem.getText() : "更多";
		}else{
			return "多选";
		}
	}

	/**
	 * Returns the first selected item, or null when none is selected.
	 */
	private SearchConfigItem getFirstSelected(){
		for(SearchConfigItem item : items){
			if(item.isSelect())
				return item;
		}
		return null;
	}

}
