/*
 * Lists report reasons with a check icon, tracking the chosen reasons as a set of reason ids that
 * callers add to and remove from.
 */
package com.evnorex.firsthouse.adapter;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.ReportReason;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashSet;
import java.util.Set;

public class ReportReasonAdapter extends BaseQuickAdapter<ReportReason, BaseViewHolder> {
    /**
     * getSelectedIds returns this field itself, so callers see and can change the live set. Adding
     * an id twice keeps only one entry.
     */
    private Set<String> selectedIds = new HashSet<>();

    public Set<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Neither add nor remove refreshes the rows, so the caller must notify the adapter before a
     * check icon changes.
     */
    public void addSelectedId(String id) {
        selectedIds.add(id);
    }

    public void removeSelectedId(String id) {
        selectedIds.remove(id);
    }

    public ReportReasonAdapter() {
        super(R.layout.item_report_reason);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportReason item) {
        helper
                .setText(R.id.tv_reason, item.getReasonText())
                .setImageResource(R.id.iv_check, selectedIds.contains(item.getReasonId())
                        ? R.mipmap.icon_checked
                        : R.mipmap.icon_unchecked);
    }
}
