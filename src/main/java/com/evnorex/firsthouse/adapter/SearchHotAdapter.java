/*
 * Shows hot search strings as plain one-line text rows.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseListAdapter;

public class SearchHotAdapter extends BaseListAdapter<String> {

	public SearchHotAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView title;
		// On first inflation the TextView is stored as the view's tag, so a recycled convertView
		// is rebound with no further lookup.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_hot, parent, false);
			title = (TextView) convertView.findViewById(R.id.text_name);
			convertView.setTag(title);
		}else{
			title = (TextView) convertView.getTag();
		}

		title.setText(getItem(position));
		return convertView;
	}

}
