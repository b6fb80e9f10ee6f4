/*
 * Three-column filter panel for areas, subway lines and nearby places: the first column picks the
 * category, the middle one its groups, and the third a group's children. setSearchData fills the
 * data, and restoreSelection or restoreAreaSelection reapply saved choices. List taps and the
 * confirm button then report results through the PopCallback from BasePopWindow and record them in
 * selectedLists, which hasSelection reads. In mode 1 each child tap reports at once; in other
 * modes most choices wait for confirm. The handlers call the callback without a null check, so
 * setCallback must come first.
 */
package com.evnorex.firsthouse.views.popupwindows;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.FilterSelectAdapter;
import com.evnorex.firsthouse.adapter.SelectOneCenterAdapter;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.entity.DataAdapterItem;
import com.evnorex.firsthouse.entity.SearchAreaItem;
import com.evnorex.firsthouse.entity.SearchConfigItem;
import com.evnorex.firsthouse.entity.SearchTradeItem;
import com.evnorex.firsthouse.entity.SubwayItem;
import com.evnorex.firsthouse.util.AppSettings;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.baoyz.treasure.Treasure;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合选择
 */
public class SelectPopWindow extends BasePopWindow {
    /**
     * These are the result codes passed to the callbacks, chosen by the tapped position. Under
     * areas, group 0 (不限) gives TYPE_AREA_ALL, child 0 (全部) gives TYPE_AREA_SUB and any other
     * child gives TYPE_AREA. Under subway, child 0 gives TYPE_SUBWAY and a station gives
     * TYPE_SUBWAY_ALL.
     */
    public static final int TYPE_AREA = 1;
    public static final int TYPE_AREA_SUB = 2;
    public static final int TYPE_AREA_ALL = 3;
    public static final int TYPE_SUBWAY = 7;
    public static final int TYPE_SUBWAY_ALL = 8;
    public static final int TYPE_NEARBY = 10;


    protected SelectOneCenterAdapter firstAdapter;
    protected FilterSelectAdapter subAdapter;
    protected FilterSelectAdapter childAdapter;

    ViewHolder holder;

    //区域与地铁二级数据
    public List<DataAdapterItem> areaItems;
    public List<DataAdapterItem> subwayItems;
    public List<DataAdapterItem> nearbyItems;

    /**
     * Selection slots by index: 0 area group, 1 area children, 2 subway line, 3 subway stations, 4
     * nearby entry. A null slot means nothing is chosen there.
     */
    List<DataAdapterItem>[] selectedLists = new ArrayList[5];

    private Context context;
    private AppSettings appConfig;

    public SelectPopWindow(final Context context, final int selectMode) {
        super(context);
        this.context = context;
        appConfig = Treasure.get(context, AppSettings.class);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_area, null);

        // Mode 1 has no confirm bar, so taps in the lists report results directly. Any other mode
        // collects choices until btn_ok is pressed.
        if (selectMode == 1) {
            contentView.findViewById(R.id.ly_bottom_btn).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set when nothing was picked in the middle column. For areas it turns the
                    // result into TYPE_AREA_ALL; for subway and nearby it resets the whole panel
                    // to the area default instead of reporting a line.
                    boolean emptyRightData = false;

                    if (subAdapter.getSelectedItems().isEmpty()) {//如果选中的数据为空时,需要点选第一个
                        //如果选中的数据为空则需要单独处理
                        subAdapter.selectIndex(0);
                        emptyRightData = true;
                    }

                    if (firstAdapter.getItems() == null || firstAdapter.getItems().isEmpty()) {
                        return;
                    }
                    List<DataAdapterItem> list;
                    DataAdapterItem topItem;

                    switch (firstAdapter.getSelectedItem().getKey()) {
                        case "area":
                            list = childAdapter.getSelectedItems();
                            topItem = subAdapter.getSelectedItems().get(0);
                            // For example, a district with sub-areas ticked reports TYPE_AREA with
                            // those children, while no group picked reports TYPE_AREA_ALL with
                            // group 0, which setSearchData makes the 不限 entry.
                            callback.onAreaConfirm(emptyRightData ? TYPE_AREA_ALL : TYPE_AREA, topItem, list);
                            break;
                        case "subway":
                            if (emptyRightData) {
                                subAdapter.clearSelection();
                                // resetToDefault sends an area result itself, so no subway
                                // callback is sent here.
                                resetToDefault();
                            } else {
                                list = childAdapter.getSelectedItems();
                                topItem = subAdapter.getSelectedItems().get(0);
                                callback.onSubwayConfirm(TYPE_SUBWAY_ALL, topItem, list);
                            }
                            break;
                        case "nearby":
                            // Nearby results are sent when a row is tapped; confirming here only
                            // returns the panel to the area default.
                            subAdapter.clearSelection();
                            resetToDefault();
                            break;
                        default:
                            break;
                    }

                    dismiss();
                }
            });
            contentView.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetSelection();
                }
            });
            contentView.findViewById(R.id.ly_bottom_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止事件向下传递
                }
            });
        }

        // Taps on the content root that no child view handles close the panel.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        holder = new ViewHolder(contentView);
        firstAdapter = new SelectOneCenterAdapter(context);
        // The middle column is always built with mode 1; only the third column takes the caller's
        // selectMode.
        subAdapter = new FilterSelectAdapter(context, 1);
        childAdapter = new FilterSelectAdapter(context, selectMode);

        holder.firstListview.setAdapter(firstAdapter);
        holder.subListview.setAdapter(subAdapter);
        holder.childListview.setAdapter(childAdapter);

        holder.firstListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onFirstItemSelected(position);
            }
        });

        holder.subListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Child selections belong to the group shown before, so they are cleared before
                // the new group's children are loaded.
                childAdapter.clearSelection();
                subAdapter.selectIndex(position);
                // Position 0 is the 不限 entry for areas and ends the choice at once; for subway it
                // is just the first line.
                boolean subEmptyFlag = position == 0;
                List<DataAdapterItem> list = subAdapter.getSelectedItems();

                //如果点击的是具体的二级列表，尝试去拿这个列表的数据
                childAdapter.setPrefix(subAdapter.getItem(position).getName());
                childAdapter.replaceItems(subAdapter.getItems().get(position).getSonList());
                // A group with children shows the third column and narrows the first two columns
                // to 90dp each. A group without children hides the third column, gives the first
                // column 110dp and lets the middle one fill the rest.
                if (!childAdapter.isEmpty()) {//子集不为空，第一列缩小，第二列缩小
                    holder.childListview.setVisibility(View.VISIBLE);
                    int currentIndex = childAdapter.getSelectedIndex();
                    holder.childListview.smoothScrollToPosition(currentIndex == -1 ? 0 : currentIndex);
                    holder.subListview.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 90), LinearLayout.LayoutParams.MATCH_PARENT));
                    holder.firstListview.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 90), LinearLayout.LayoutParams.MATCH_PARENT));
                } else {//子集为空，第一列变大，第三列隐藏
                    holder.childListview.setVisibility(View.GONE);
                    holder.firstListview.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 110), LinearLayout.LayoutParams.MATCH_PARENT));
                    holder.subListview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                }
                String firstKey = firstAdapter.getSelectedItem().getKey();
                // list was read before this call and keeps its items; clearing only nulls the
                // slots, so the one for the current key is set alone below.
                clearAllSelections();//清空所有的集合

                switch (firstKey) {
                    case "area":
                        selectedLists[0] = list;
                        if (subEmptyFlag) {
                            callback.onAreaConfirm(TYPE_AREA_ALL, list.get(0), null);
                            dismiss();
                        }
                        break;
                    case "subway":
                        selectedLists[2] = list;

                        break;
                    case "nearby":
                        selectedLists[4] = list;
                        // A nearby tap reports and closes at once in every mode, without waiting
                        // for confirm.
                        callback.onSelect(TYPE_NEARBY, subAdapter.getSelectedItems().get(0));

                        dismiss();
                        break;
                    default:
                        break;
                }
            }

        });

        holder.childListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                childAdapter.toggleItem(position);
                String firstKey = firstAdapter.getSelectedItem().getKey();

                //如果选中的是不限，则将子级的集合移除，并且回调一下不限选定
                List<DataAdapterItem> list = childAdapter.getSelectedItems();
                switch (firstKey) {
                    case "area":
                        clearSubwaySelection();
                        clearSubwayChildSelection();
                        // Picking an area child drops any subway choice, and the subway branch
                        // does the reverse, so only one kind of filter is held.
                        selectedLists[1] = list;
                        // Child 0 is the 全部 entry that setSearchData puts at the top of every son
                        // list. Tapping it, or any row in mode 1, re-selects the tapped row with
                        // selectIndex, refreshes the slot and reports at once.
                        if (position == 0 || selectMode == 1) {
                            childAdapter.selectIndex(position);
                            selectedLists[1] = childAdapter.getSelectedItems();
                            callback.onAreaConfirm(position == 0 ? TYPE_AREA_SUB : TYPE_AREA, subAdapter.getSelectedItems().get(0), selectedLists[1]);
                            dismiss();
                        }
                        break;
                    case "subway":
                        clearAreaSelection();
                        clearAreaChildSelection();
                        selectedLists[3] = list;
                        if (position == 0 || selectMode == 1) {
                            childAdapter.selectIndex(position);
                            selectedLists[3] = childAdapter.getSelectedItems();
                            callback.onSubwayConfirm(position == 0 ? TYPE_SUBWAY : TYPE_SUBWAY_ALL, subAdapter.getSelectedItems().get(0), selectedLists[3]);
                            dismiss();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // 设置弹窗的View
        this.setContentView(contentView);
    }

    /**
     * Each clear method nulls one slot of selectedLists and changes no adapter or visible list.
     */
    public void clearAreaSelection() {
        selectedLists[0] = null;
    }

    public void clearAreaChildSelection() {
        selectedLists[1] = null;
    }

    public void clearSubwaySelection() {
        selectedLists[2] = null;
    }

    public void clearSubwayChildSelection() {
        selectedLists[3] = null;
    }

    public void clearNearbySelection() {
        selectedLists[4] = null;
    }

    /**
     * Switches the middle column to the tapped category. Out-of-range taps and taps on the current
     * category do nothing; otherwise resetLayout clears all slots and list selections before the
     * groups load.
     */
    public void onFirstItemSelected(int index) {

        //如果超过类型或者对应选中则直接退出
        if (index >= firstAdapter.getCount() || firstAdapter.getItem(index).isSelect()) {
            return;
        }

        String key = firstAdapter.getKeyAtIndex(index);
        resetLayout();

        switch (key) {
            case "area":
                subAdapter.replaceItems(areaItems);
                break;
            case "subway":
                subAdapter.replaceItems(subwayItems);
                break;
            case "nearby":
                // The middle column is emptied first and is filled with nearbyItems only from
                // onGranted; a denial leaves it empty and shows a toast.
                subAdapter.replaceItems(new ArrayList<DataAdapterItem>());
                Acp acp = Acp.getInstance(context);
                acp.request(new AcpOptions.Builder()
                        .setPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})
                        .build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        subAdapter.replaceItems(nearbyItems);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        SnackbarUtils.showToast("请开启定位权限，查找附近房源");
                    }
                });
                break;
            default:
                break;
        }

        //判断选中的列表，若当前无则默认为0
        int currentIndex = subAdapter.getSelectedIndex();
        //判断子集的列表状态，
        if (currentIndex != -1) {
            //滚动到固定位置，给子集刷新对应内容
            holder.subListview.smoothScrollToPosition(currentIndex);
            childAdapter.replaceItems(subAdapter.getItems().get(currentIndex).getSonList());
            int currentChildIndex = childAdapter.getSelectedIndex();
            holder.childListview.smoothScrollToPosition(currentChildIndex == -1 ? 0 : currentChildIndex);
        } else {
            //子集数据改变
            holder.subListview.smoothScrollToPosition(0);
            childAdapter.clearItems();
        }
        //子集为空，隐藏第三列
        if (childAdapter.isEmpty()) {
            holder.childListview.setVisibility(View.GONE);
        } else {
            holder.childListview.setVisibility(View.VISIBLE);
        }
    }

    //设置筛选数据
    public void setSearchData(String subwayId, String subwayChildId, List<SearchAreaItem> areas, List<SubwayItem> subways, List<SearchConfigItem> nearbys) {
        // Rebuilds all three columns from fresh data. The first column gets an entry only for each
        // non-empty source, and nearby also needs the isNearShowed setting.
        firstAdapter.clearItems();
        subAdapter.clearItems();
        childAdapter.clearItems();

        // areaItems, subwayItems and nearbyItems keep their old values when the matching input is
        // null or empty.
        List<SearchConfigItem> list = new ArrayList<>();
        if (areas != null && areas.size() > 0) {
            list.add(new SearchConfigItem("area", "区域", true));
            //在区域列表每个组里面加一条全部
            for (int i = 0; i < areas.size(); i++) {
                // The caller's lists are changed in place: each area gets a 全部 child at index 0
                // and the area list gets 不限 at index 0. Passing the same lists again therefore
                // adds these entries a second time.
                areas.get(i).getSonlist().add(0, new SearchTradeItem("", "全部", false));
            }
            areas.add(0, new SearchAreaItem("", "不限", false));
            areaItems = DataAdapterItem.searchAreaItemConvert(areas);
        }

        if (subways != null && subways.size() > 0) {
            list.add(new SearchConfigItem("subway", "地铁"));
            //在地铁列表每个组里面也加上一条全部
            for (int i = 0; i < subways.size(); i++) {
                // Subway lines get the 全部 child too, but no 不限 line is added.
                subways.get(i).getSonlist().add(0, new SubwayItem.SubwayStationItem("", "全部", false));
            }

            subwayItems = DataAdapterItem.subwayItemConvert(subways);
        }

        if (appConfig.isNearShowed() && nearbys != null && nearbys.size() > 0) {
            list.add(new SearchConfigItem("nearby", "附近"));
            nearbyItems = DataAdapterItem.nearbyItemConvert(nearbys);

        }
        firstAdapter.appendItems(list);
        // The panel opens on areas: the middle column shows the groups and the third column the
        // children of group 0, the 不限 entry.
        subAdapter.appendItems(areaItems);
        holder.subListview.setSelection(0);
        // With no areas on this or an earlier call, there is no first group to show.
        if (areaItems != null && !areaItems.isEmpty()) {
            childAdapter.appendItems(areaItems.get(0).getSonList());
        }

        //恢复地铁选中状态
        restoreSelection(subwayId, subwayChildId);
    }

    //恢复之前的地铁选中状态
    public void restoreSelection(String subwayId, String subwayChildId) {

        // With no saved line id nothing is restored. Otherwise the middle column switches to
        // subway lines, and the id must match one, because the first selected item is read for the
        // callback.
        if (TextUtils.isEmpty(subwayId)) {
            return;
        }

        clearAllSelections();

        firstAdapter.getKeyAtIndex(1);

        subAdapter.replaceItems(subwayItems);
        subAdapter.selectById(subwayId);
        List<DataAdapterItem> list = subAdapter.getSelectedItems();
        selectedLists[2] = list;

        if (TextUtils.isEmpty(subwayChildId)) {
            // When only a line was saved, TYPE_SUBWAY is reported with no stations.
            callback.onSubwayConfirm(TYPE_SUBWAY, subAdapter.getSelectedItems().get(0), null);
        } else {
            holder.childListview.setVisibility(View.VISIBLE);
            childAdapter.setPrefix(subAdapter.getItem(subAdapter.getSelectedIndex()).getName());
            childAdapter.replaceItems(subAdapter.getItems().get(subAdapter.getSelectedIndex()).getSonList());
            int currentChildIndex = childAdapter.selectById(subwayChildId);
            holder.childListview.setSelection(currentChildIndex);
            list = childAdapter.getSelectedItems();
            selectedLists[3] = list;
            // A saved station reports TYPE_SUBWAY_ALL with the line and the selected stations, the
            // same result a station tap sends.
            callback.onSubwayConfirm(TYPE_SUBWAY_ALL, subAdapter.getSelectedItems().get(0), list);
        }
    }


    /**
     * Puts the panel back on the area 不限 entry and reports it as TYPE_AREA_ALL with no children;
     * the confirm handler relies on this to send a result in place of a subway or nearby one. It
     * needs setSearchData to have loaded areas, since the first selected group is read.
     */
    public void resetToDefault() {

        clearAllSelections();
        firstAdapter.getKeyAtIndex(0);
        subAdapter.replaceItems(areaItems);
        subAdapter.selectIndex(0);

        holder.childListview.setVisibility(View.GONE);
        List<DataAdapterItem> list = subAdapter.getSelectedItems();
        selectedLists[0] = list;
        callback.onAreaConfirm(TYPE_AREA_ALL, subAdapter.getSelectedItems().get(0), null);
    }

    //检查当前是否有选中的搜索项
    public boolean hasSelection() {

        // True when a slot holds a real filter: an area or subway group with children, or a nearby
        // entry with a non-empty id. Child slots 1 and 3 are not read. For example, slot 0 holding
        // a district with three sub-areas gives true.
        boolean result = false;

        //警告：现在这部分只能用于枚举包含子集的列表
        if (selectedLists[0] != null && selectedLists[0].size() > 0) {
            DataAdapterItem item = selectedLists[0].get(0);

            if (item.getSonList() != null && item.getSonList().size() > 0) {
                result = true;
            }
        }

        if (selectedLists[2] != null && selectedLists[2].size() > 0) {
            DataAdapterItem item = selectedLists[2].get(0);

            if (item.getSonList() != null && item.getSonList().size() > 0) {
                result = true;
            }
        }

        if (selectedLists[4] != null && selectedLists[4].size() > 0) {
            DataAdapterItem item = selectedLists[4].get(0);

            if (!TextUtils.isEmpty(item.getId())) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 恢复区域选中状态
     *
     * @param parentId      父级ID
     * @param itemId        子项ID
     */
    public void restoreAreaSelection(String parentId, String itemId) {

        // When subway lines are shown, the middle column switches back to areas before the parent
        // id is looked up. A parent that is not found leaves the slots unchanged, and a child that
        // is not found keeps the parent in slot 0 with its children shown. No callback is sent.
        if (firstAdapter.getSelectedItem().getKey().equals("subway")) {
            firstAdapter.getKeyAtIndex(0);

            subAdapter.replaceItems(areaItems);
        }

        int parentIndex = subAdapter.selectById(parentId);

        List<DataAdapterItem> list = new ArrayList<>();

        if (parentIndex != -1) {
            list.add(subAdapter.getItem(parentIndex));

            selectedLists[0] = list;

            holder.subListview.setSelection(parentIndex);
            childAdapter.replaceItems(selectedLists[0].get(0).getSonList());

            holder.childListview.setVisibility(View.VISIBLE);
            int currentChildIndex = childAdapter.selectById(itemId);

            if (currentChildIndex != -1) {
                holder.childListview.setSelection(currentChildIndex);
                list = new ArrayList<>();
                list.add(childAdapter.getItem(currentChildIndex));
                selectedLists[1] = list;
            }

        }
    }

    /**
     * Nulls every slot but leaves the adapters and layout as they are; resetLayout clears the same
     * slots and also resets the views.
     */
    private void clearAllSelections() {

        clearAreaSelection();
        clearAreaChildSelection();
        clearSubwaySelection();
        clearSubwayChildSelection();
        clearNearbySelection();
    }

    /**
     * Returns the panel to the two-column look: list selections cleared, third column hidden,
     * first column 110dp, middle column filling the rest, scrolled to the top. The application
     * context is used for the dp conversion.
     */
    public void resetLayout() {

        clearAreaSelection();
        clearAreaChildSelection();
        clearSubwaySelection();
        clearSubwayChildSelection();
        clearNearbySelection();

        subAdapter.clearSelection();
        childAdapter.clearSelection();

        holder.childListview.setVisibility(View.GONE);

        holder.firstListview.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(SeeHouseApplication.appContext, 110), LinearLayout.LayoutParams.MATCH_PARENT));
        holder.subListview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        holder.subListview.smoothScrollToPosition(0);
    }

    public void resetSelection() {

        // Reset does nothing before data is loaded. Otherwise it clears everything and shows the
        // area groups again without sending a callback, so the result is only reported on confirm.
        if (firstAdapter == null || firstAdapter.getItems() == null || firstAdapter.getItems().isEmpty()) {
            return;
        }

        if (subAdapter == null || subAdapter.getItems() == null || subAdapter.getItems().isEmpty()) {
            return;
        }

        resetLayout();
        firstAdapter.getKeyAtIndex(0);
        subAdapter.replaceItems(areaItems);
    }

    public void setChildVisibility(int visibility) {
        holder.childListview.setVisibility(visibility);
    }

    /**
     * ButterKnife.bind fills these fields through SelectPopWindow$ViewHolder_ViewBinding, which
     * throws if any list id is missing.
     */
    static class ViewHolder {
        @BindView(R.id.first_listview)
        ListView firstListview;
        @BindView(R.id.sub_listview)
        ListView subListview;
        @BindView(R.id.child_listview)
        ListView childListview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
