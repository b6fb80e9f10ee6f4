/*
 * Plain holder for one row's avatar, name, count, time and content views; it has no behaviour.
 */
package com.evnorex.firsthouse.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {

	public View	itemView;
	public ImageView avatar;
	public TextView	nameText;
	public TextView	countText;
	public TextView	timeText;
	public TextView	contentText;
}
