/*
 * Shows areas as expandable rows, each holding a four-column grid of trades that the user taps to
 * pick, with at most five picks across all areas. getItemView binds a row from the adapter item,
 * builds a new grid adapter for it, works out the grid's full height and sets the click handlers.
 * The picks live in a separate areas list read at the same position, so setAreas must be called
 * before rows bind and both lists must be indexed alike. getSelectedCount and joinTradeNames read
 * areas to enforce the cap and to show the picked names. The open or closed state is kept on each
 * item, so recycled rows show it again.
 */
package com.evnorex.firsthouse.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.animation.ExpandAnimationHelper;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.SearchAreaItem;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.SnackbarUtils;

import java.util.List;

public class SubscriptionChooseAreaAdapter extends BaseListAdapter<SearchAreaItem> {

    /**
     * Picks per area, indexed like the adapter items; each entry's sonlist holds the chosen
     * trades, not every trade of the area.
     */
    private List<SearchAreaItem> areas;
    /**
     * Cap on picks summed over all areas; the toast text also says five, so change both together.
     */
    private int maxSelect = 5;
    /**
     * This and the next two sizes are converted from dp to pixels once, so the height math below
     * matches the screen density.
     */
    private int rowHeight;
    private int padding;
    private int gridSpacing;

    public void setAreas(List<SearchAreaItem> areas) {
        this.areas = areas;
    }

    public SubscriptionChooseAreaAdapter(Context context) {
        super(context);
        rowHeight = DensityUtil.dpToPx(context, 28.0F);
        padding = DensityUtil.dpToPx(context, 16.0F);
        gridSpacing = DensityUtil.dpToPx(context, 10.0F);
    }

    @Override
    protected View getItemView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Row recycling: the holder rides in the view's tag, so each inflated row looks up its
        // child views only once.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_subscription_choose_area_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SearchAreaItem item = getItem(position);
        holder.textArea.setText(item.getAreaname());
        // The summary line shows this area's current picks from areas, not the full trade list.
        holder.textTrade.setText(joinTradeNames(position));

        // A new grid adapter is built on every bind and filled with the item's full trade list;
        // selection marks are set on it through selectItem and deselectItem.
        final TradeGridAdapter gridAdapter = new TradeGridAdapter(context);
        gridAdapter.replaceItems(item.getSonlist());
        holder.gridTrade.setAdapter(gridAdapter);

        // Ceiling of count / 4, matching the four columns: 10 trades give 10/4 = 2 plus 1 = 3
        // rows, and 8 trades give exactly 2.
        final int rows = gridAdapter.getCount() % 4 == 0 ? gridAdapter.getCount() / 4 : gridAdapter.getCount() / 4 + 1;
        // Three rows give 3*28dp + 2*10dp + 16dp = 120dp in pixels. With no trades, rows is 0 and
        // the result is 16dp - 10dp.
        final int expandedHeight = rows * rowHeight + (rows - 1) * gridSpacing + padding;
        holder.gridTrade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int tradePosition, long id) {
                TradeGridAdapter adapter = (TradeGridAdapter) parent.getAdapter();
                // Tapping a trade that is already selected only removes it, so the cap is not
                // checked.
                if (adapter.getItem(tradePosition).isSelect()) {
                    areas.get(position).getSonlist().remove(adapter.getItem(tradePosition));
                    adapter.deselectItem(tradePosition);
                } else {
                    // Below the cap, grid position 0 excludes the others: picking it clears this
                    // area's picks, and picking any other trade first drops entry 0.
                    if (getSelectedCount() < maxSelect) {
                        if (tradePosition == 0) {
                            areas.get(position).getSonlist().clear();
                        } else {
                            areas.get(position).getSonlist().remove(adapter.getItem(0));
                        }
                        areas.get(position).getSonlist().add(adapter.getItem(tradePosition));
                        adapter.selectItem(tradePosition);
                    } else {
                        // At the cap, a pick goes through only if it replaces picks in the same
                        // area, so the total does not grow. Position 0 replaces all existing picks
                        // in the area, and another trade replaces entry 0. Otherwise a toast
                        // reports the five-item limit.
                        if (tradePosition == 0) {
                            if (areas.get(position).getSonlist().size() > 0) {
                                areas.get(position).getSonlist().clear();
                                areas.get(position).getSonlist().add(adapter.getItem(tradePosition));
                                adapter.selectItem(tradePosition);
                            } else {
                                SnackbarUtils.showToast("最多选择5个区域或商圈");
                            }
                        } else {
                            if (areas.get(position).getSonlist().contains(adapter.getItem(0))) {
                                areas.get(position).getSonlist().remove(adapter.getItem(0));
                                areas.get(position).getSonlist().add(adapter.getItem(tradePosition));
                                adapter.selectItem(tradePosition);
                            } else {
                                // 提示最多选择5个区域或商圈
                                SnackbarUtils.showToast("最多选择5个区域或商圈");
                            }
                        }
                    }
                }
                // The summary is refreshed after every branch, including those that changed
                // nothing.
                holder.textTrade.setText(joinTradeNames(position));
            }
        });

        // Sets the saved state without animation, because rows are rebound on scroll; only the
        // open state needs the full height set.
        if (item.isExpand()) {
            holder.ivExpand.setRotation(-180);
            holder.gridTrade.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = holder.gridTrade.getLayoutParams();
            params.height = expandedHeight;
            holder.gridTrade.setLayoutParams(params);
        } else {
            holder.ivExpand.setRotation(0);
            holder.gridTrade.setVisibility(View.GONE);
        }

        holder.viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isExpand()) {
                    // Collapse: the arrow turns back to 0, the height shrinks from expandedHeight
                    // to 0 as the fraction goes from 0 to 1, and the grid is hidden at the end so
                    // it takes no space.
                    ExpandAnimationHelper.getInstance().animate(holder.ivExpand, -180.0F, 0.0F, new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            ViewGroup.LayoutParams params = holder.gridTrade.getLayoutParams();
                            params.height = (int) ((1 - animation.getAnimatedFraction()) * expandedHeight);
                            holder.gridTrade.setLayoutParams(params);
                        }
                    }, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            holder.gridTrade.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // Expand: the grid is made visible at the start so its growth shows, and the
                    // height goes from 0 to expandedHeight.
                    ExpandAnimationHelper.getInstance().animate(holder.ivExpand, 0.0F, -180.0F, new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            ViewGroup.LayoutParams params = holder.gridTrade.getLayoutParams();
                            params.height = (int) (animation.getAnimatedFraction() * expandedHeight);
                            holder.gridTrade.setLayoutParams(params);
                        }
                    }, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            holder.gridTrade.setVisibility(View.VISIBLE);
                        }
                    });
                }
                // The flag flips right after the animation starts. The branch above read the old
                // value, so the next tap runs the other direction.
                item.setExpand(!item.isExpand());
            }
        });

        return convertView;
    }

    /**
     * Adds up the sonlist sizes of every area, e.g. 2 + 0 + 3 = 5, which reaches maxSelect.
     */
    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < areas.size(); i++) {
            count += areas.get(i).getSonlist().size();
        }
        return count;
    }

    /**
     * Joins the names of area i's picks with ", " and no trailing separator: picks A and B give
     * "A, B", and no picks give "".
     */
    public String joinTradeNames(int i) {
        StringBuilder tradeNames = new StringBuilder("");
        for (int j = 0; j < areas.get(i).getSonlist().size(); j++) {
            tradeNames.append(areas.get(i).getSonlist().get(j).getTradingname());
            if (j != areas.get(i).getSonlist().size() - 1) {
                tradeNames.append(", ");
            }
        }
        return tradeNames.toString();
    }

    static class ViewHolder {
        @BindView(R.id.text_area)
        TextView textArea;
        @BindView(R.id.text_trade)
        TextView textTrade;
        @BindView(R.id.iv_expand)
        ImageView ivExpand;
        @BindView(R.id.grid_trade)
        GridView gridTrade;
        @BindView(R.id.view_group)
        View viewGroup;

        /**
         * ButterKnife.bind finds the matching _ViewBinding class by name and fills the annotated
         * fields, throwing if a required view is missing.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
