/*
 * Adapts a list of RateInfoBean to ListView rows made of a text label and a check icon, showing
 * each rate's getRateStr text and the icon only on rows whose text equals selectedRate. Rows reuse
 * recycled views through a holder kept in the view tag. setRates and setSelectedRate only replace
 * fields, so the list redraws only after refresh or another notifyDataSetChanged call.
 */
package com.example.administrator.loancalculate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.loancalculate.R;
import com.example.administrator.loancalculate.model.RateInfoBean;

import java.util.ArrayList;
import java.util.List;

public class RateListAdapter extends BaseAdapter {

    private Context context;

    private List<RateInfoBean> rates;

    /**
     * Matched against getRateStr alone; null means no row is ticked.
     */
    private String selectedRate;

    public RateListAdapter(Context context, List<RateInfoBean> rates,
                           String selectedRate) {
        this.context = context;
        this.rates = rates;
        this.selectedRate = selectedRate;
    }

    public void setRates(ArrayList<RateInfoBean> rates) {
        this.rates = rates;
    }

    public void setSelectedRate(String selectedRate) {
        this.selectedRate = selectedRate;
    }

    @Override
    public int getCount() {
        return rates.size();
    }

    @Override
    public Object getItem(int position) {
        return rates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RateListViewHolder holder;
        if (convertView != null) {
            // A recycled row already holds its child views in its tag, so no lookup is repeated.
            holder = (RateListViewHolder) convertView.getTag();
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            // With a null parent the root's layout parameters from the XML are not applied.
            convertView = inflater.inflate(
                    R.layout.calculate_item_select_list_view, null);
            holder = new RateListViewHolder();
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.item_select_content);
            holder.statusImage = (ImageView) convertView
                    .findViewById(R.id.item_select_status);
            convertView.setTag(holder);
        }
        RateInfoBean rate = rates.get(position);
        holder.contentText.setText(rate.getRateStr());
        // Hidden first because a recycled row may still show the icon from its previous position.
        holder.statusImage.setVisibility(View.GONE);
        if (selectedRate != null) {
            if (selectedRate.equals(rate.getRateStr())) {
                holder.statusImage.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * The position is ignored; the whole list is redrawn.
     */
    public void refresh(int position) {
        notifyDataSetChanged();
    }

    static class RateListViewHolder {
        TextView contentText;
        ImageView statusImage;
    }
}
