/*
 * Feeds a repayment schedule, one CalculateResultDetailsBean per row, to a list and drives the
 * pinned year header of a PinnedHeaderListView. getView shows a row's year label only when that
 * row is the first of its section according to SectionHeaderData. On each scroll, onScroll asks a
 * PinnedHeaderListView to configure its header for the first visible row. getHeaderState and
 * configureHeader implement PinnedHeaderListView.PinnedHeaderAdapter, reporting whether the header
 * is hidden, visible or being pushed up, and writing the section title into the header view.
 */
package com.example.administrator.loancalculate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.loancalculate.R;
import com.example.administrator.loancalculate.model.CalculateResultDetailsBean;
import com.example.administrator.loancalculate.widget.PinnedHeaderListView;
import com.example.administrator.loancalculate.widget.SectionHeaderData;

import java.util.ArrayList;

public class ResultDetailsAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
        PinnedHeaderListView.PinnedHeaderAdapter {

    private ArrayList<CalculateResultDetailsBean> results;

    private SectionHeaderData sectionIndexer;
    private LayoutInflater inflater;
    private int lastHeaderPosition = -1;

    public ResultDetailsAdapter(ArrayList<CalculateResultDetailsBean> results,
                                SectionHeaderData sectionIndexer, Context context) {
        this.results = results;
        this.inflater = LayoutInflater.from(context);
        this.sectionIndexer = sectionIndexer;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultDetailsViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.calculate_result_details_list_item,
                    null);

            holder = new ResultDetailsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ResultDetailsViewHolder) convertView.getTag();
        }

        CalculateResultDetailsBean bean = results.get(position);
        // Finds the row's section and that section's first row; when they match, the row starts a
        // year group, e.g. if a section starts at row 12, row 12 shows the year and rows 13 onward
        // hide it.
        int sectionIndex = sectionIndexer.getSectionForPosition(position);
        if (sectionIndexer.getPositionForSection(sectionIndex) == position) {
            holder.yearText.setVisibility(View.VISIBLE);
            holder.yearText.setText(bean.getYear());
        } else {
            // Must be set explicitly because a recycled view may have shown the label for another
            // row.
            holder.yearText.setVisibility(View.GONE);
        }

        holder.interestText.setText(bean.getInterest());
        holder.leftLoanText.setText(bean.getLeftLoan());
        holder.monthRepaymentText.setText(bean.getMonthRepayment());
        holder.monthText.setText(bean.getMonth());
        holder.principalText.setText(bean.getPrincipal());

        return convertView;
    }

    static class ResultDetailsViewHolder {
        TextView yearText;
        TextView monthText;
        TextView monthRepaymentText;
        TextView principalText;
        TextView interestText;
        TextView leftLoanText;

        ResultDetailsViewHolder(View convertView) {
            yearText = (TextView) convertView.findViewById(R.id.year_text);
            monthText = (TextView) convertView.findViewById(R.id.month_text);
            monthRepaymentText = (TextView) convertView.findViewById(R.id.month_reapyment_text);
            principalText = (TextView) convertView.findViewById(R.id.principal_text);
            interestText = (TextView) convertView.findViewById(R.id.interest_text);
            leftLoanText = (TextView) convertView.findViewById(R.id.left_loan_text);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView can pin the header; other list types are left alone.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }

    }

    /**
     * 头部状态：0 不显示，1 显示，2 被下一个 section 推动
     */
    @Override
    public int getHeaderState(int position) {
        int realPosition = position;
        // A negative position means there is no row to pin, so the header is hidden.
        if (realPosition < 0
                || (lastHeaderPosition != -1 && lastHeaderPosition == realPosition)) {
            return STATE_GONE;
        }
        lastHeaderPosition = -1;
        // 当前一个section的最后一个position，将要推动header
        int section = sectionIndexer.getSectionForPosition(realPosition);
        // First row of the next section; -1 is treated as there being no further section, so the
        // header stays fully visible.
        int nextSectionPosition = sectionIndexer.getPositionForSection(section + 1);
        // The last row of a section is where the next heading pushes the pinned one up: with the
        // next section starting at row 24, row 23 returns STATE_PUSHED_UP.
        if (nextSectionPosition != -1
                && realPosition == nextSectionPosition - 1) {
            return STATE_PUSHED_UP;
        }
        return STATE_VISIBLE;
    }

    @Override
    public void configureHeader(View header, int position, int alpha) {
        int section = sectionIndexer.getSectionForPosition(position);
        // The title is taken from getSections by section index, so the sections array and the
        // position mapping have to agree.
        String titleString = sectionIndexer.getSections()[section];
        ((TextView) header.findViewById(R.id.year_text)).setText(titleString);
    }
}
