/*
 * A popup of six search-option groups (feature, area, direction, floor, decoration, sell), each
 * shown as a header text above a grid backed by its own ConfigChooseAdapter. The constructor
 * inflates the layout and lifts the bottom buttons above a navigation bar when there is one. It
 * also binds the views through ViewHolder and gives all six grids one shared item listener that
 * toggles the tapped item. bindItems loads the item lists, hides groups that have nothing to show,
 * and relabels the headers by house type. OK and applyKeyword hand the selected keys of all six
 * adapters to the inherited callback; reset clears every selection.
 */
package com.evnorex.firsthouse.views.popupwindows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.ConfigChooseAdapter;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.entity.SearchConfigItem;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.views.GridViewToScrollView;

import java.util.List;

public class SelectExtraPopupWindow extends BasePopWindow implements View.OnClickListener {

    ViewHolder viewHolder;
    /**
     * The feature and sell adapters are built with 10 and the other four with 1. That number is
     * passed straight to ConfigChooseAdapter.
     */
    ConfigChooseAdapter gridFeatureAdapter;
    ConfigChooseAdapter gridAreaAdapter;
    ConfigChooseAdapter gridDirectionAdapter;
    ConfigChooseAdapter gridFloorAdapter;
    ConfigChooseAdapter gridDecorationAdapter;
    ConfigChooseAdapter gridSellAdapter;

    /**
     * One listener serves all six grids. It takes the adapter from the clicked grid itself, so a
     * tap toggles only the item at that position in that grid's own adapter.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ConfigChooseAdapter adapter = (ConfigChooseAdapter) parent.getAdapter();
            adapter.toggleSelect(position);
        }
    };

    public SelectExtraPopupWindow(Context context) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_extra, null);
        // With a navigation bar, a bottom margin equal to its height pushes the button strip above
        // it. The cast requires the strip to sit inside a LinearLayout, since its params are read
        // as LinearLayout.LayoutParams.
        if (DensityUtil.hasNavigationBar()) {
            LinearLayout lyBottomBtn = (LinearLayout) view.findViewById(R.id.ly_bottom_btn);
            LinearLayout.LayoutParams lyBottomBtnParams = (LinearLayout.LayoutParams) lyBottomBtn.getLayoutParams();
            lyBottomBtnParams.setMargins(0, 0, 0, DensityUtil.getNavBarHeight(context)); //设置页面物体底部的显示问题
            lyBottomBtn.setLayoutParams(lyBottomBtnParams);
        }
        // A tap that reaches the root view itself, rather than a child that handles it, closes the
        // popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The holder must exist before any listener or adapter below is attached, since all of
        // them go through its fields.
        viewHolder = new ViewHolder(view);
        //绑定事件
        viewHolder.btnOk.setOnClickListener(this);
        viewHolder.btnReset.setOnClickListener(this);
        // Giving the strip a click listener makes it consume taps between the buttons. Such taps
        // land in onClick's default branch instead of reaching the root's dismiss listener.
        viewHolder.lyBottomBtn.setOnClickListener(this);

        gridFeatureAdapter = new ConfigChooseAdapter(context, 10);
        gridAreaAdapter = new ConfigChooseAdapter(context, 1);
        gridDirectionAdapter = new ConfigChooseAdapter(context, 1);
        gridFloorAdapter = new ConfigChooseAdapter(context, 1);
        gridDecorationAdapter = new ConfigChooseAdapter(context, 1);
        gridSellAdapter = new ConfigChooseAdapter(context, 10);
        viewHolder.gridFeature.setAdapter(gridFeatureAdapter);
        viewHolder.gridArea.setAdapter(gridAreaAdapter);
        viewHolder.gridDirection.setAdapter(gridDirectionAdapter);
        viewHolder.gridFloor.setAdapter(gridFloorAdapter);
        viewHolder.gridDecoration.setAdapter(gridDecorationAdapter);
        viewHolder.gridSell.setAdapter(gridSellAdapter);
        viewHolder.gridArea.setOnItemClickListener(onItemClickListener);
        viewHolder.gridDirection.setOnItemClickListener(onItemClickListener);
        viewHolder.gridFeature.setOnItemClickListener(onItemClickListener);
        viewHolder.gridFloor.setOnItemClickListener(onItemClickListener);
        viewHolder.gridDecoration.setOnItemClickListener(onItemClickListener);
        viewHolder.gridSell.setOnItemClickListener(onItemClickListener);
        // Set last, so the popup shows a view that is already wired.
        setContentView(view);
    }

    //更新字符
    public void updateExtraLabels (int houseType) {
        String[] labels;
        // houseType 1 reads R.array.extra and any other value reads R.array.second_extra; for
        // example, 2 takes second_extra. Entries 0 to 3 go to the first, second, third and fifth
        // headers, so the chosen array needs at least four entries. The fourth and sell headers
        // keep their layout text.
        if (houseType == 1) {
            labels = SeeHouseApplication.getInstance().getResources().getStringArray(R.array.extra);
        } else {
            labels = SeeHouseApplication.getInstance().getResources().getStringArray(R.array.second_extra);
        }
        viewHolder.textExtraFirst.setText(labels[0]);
        viewHolder.textExtraSecond.setText(labels[1]);
        viewHolder.textExtraThird.setText(labels[2]);
        viewHolder.textExtraFifth.setText(labels[3]);
    }

    /**
     * Selects the feature item matching hotword, then reports all six groups' keys at once without
     * dismissing. With no callback set, only the selection changes.
     */
    public void applyKeyword(String hotword) {
        gridFeatureAdapter.selectByKey(hotword);
        if (callback != null) {
            callback.onTextSelect(gridFeatureAdapter.getSelectedKeys(), gridAreaAdapter.getSelectedKeys(),
                    gridDirectionAdapter.getSelectedKeys(), gridFloorAdapter.getSelectedKeys(),
                    gridDecorationAdapter.getSelectedKeys(), gridSellAdapter.getSelectedKeys());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset:
                resetSelections();
                break;
            case R.id.btn_ok:
                // Keys are reported and the popup closed only when a callback is set. Without one,
                // OK leaves the popup open and does nothing.
                if (callback != null) {
                    callback.onTextSelect(gridFeatureAdapter.getSelectedKeys(), gridAreaAdapter.getSelectedKeys(),
                            gridDirectionAdapter.getSelectedKeys(), gridFloorAdapter.getSelectedKeys(),
                            gridDecorationAdapter.getSelectedKeys(), gridSellAdapter.getSelectedKeys());
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears all six groups without notifying the callback or dismissing. The caller sees the
     * change only on the next OK or applyKeyword.
     */
    public void resetSelections() {
        gridFeatureAdapter.clearSelection();
        gridAreaAdapter.clearSelection();
        gridDirectionAdapter.clearSelection();
        gridFloorAdapter.clearSelection();
        gridDecorationAdapter.clearSelection();
        gridSellAdapter.clearSelection();
    }

    /**
     * For each group, a null list leaves the adapter's old items in place but hides the group. An
     * empty list replaces the items and also hides it. The grid copies its header's visibility, so
     * the two always show or hide together. For example, with floorItems null, textExtraFourth and
     * gridFloor become GONE while gridFloorAdapter keeps what it had. The headers are relabelled
     * last, by houseType.
     */
    public void bindItems(List<SearchConfigItem> featureItems, List<SearchConfigItem> areaItems, List<SearchConfigItem> directionItems, List<SearchConfigItem> floorItems, List<SearchConfigItem> decorationItems, List<SearchConfigItem> sellItems, int houseType) {
        if (featureItems != null) gridFeatureAdapter.replaceItems(featureItems);
        viewHolder.textExtraFirst.setVisibility(featureItems == null || featureItems.size() == 0 ? View.GONE : View.VISIBLE);
        viewHolder.gridFeature.setVisibility(viewHolder.textExtraFirst.getVisibility());
        if (areaItems != null) gridAreaAdapter.replaceItems(areaItems);
        viewHolder.textExtraSecond.setVisibility(areaItems == null || areaItems.size() == 0 ? View.GONE : View.VISIBLE);
        viewHolder.gridArea.setVisibility(viewHolder.textExtraSecond.getVisibility());
        if (directionItems != null) gridDirectionAdapter.replaceItems(directionItems);
        viewHolder.textExtraThird.setVisibility(directionItems == null || directionItems.size() == 0 ? View.GONE : View.VISIBLE);
        viewHolder.gridDirection.setVisibility(viewHolder.textExtraThird.getVisibility());
        if (floorItems != null) gridFloorAdapter.replaceItems(floorItems);
        viewHolder.textExtraFourth.setVisibility(floorItems == null || floorItems.size() == 0 ? View.GONE : View.VISIBLE);
        viewHolder.gridFloor.setVisibility(viewHolder.textExtraFourth.getVisibility());
        if (decorationItems != null) gridDecorationAdapter.replaceItems(decorationItems);
        viewHolder.textExtraFifth.setVisibility(decorationItems == null || decorationItems.size() == 0 ? View.GONE : View.VISIBLE);
        viewHolder.gridDecoration.setVisibility(viewHolder.textExtraFifth.getVisibility());
        if (sellItems != null) gridSellAdapter.replaceItems(sellItems);
        viewHolder.textExtraSell.setVisibility(sellItems == null || sellItems.size() == 0 ? View.GONE : View.VISIBLE);
        viewHolder.gridSell.setVisibility(viewHolder.textExtraSell.getVisibility());
        //更新字符
        updateExtraLabels(houseType);
    }

    public void bindItems(List<SearchConfigItem> featureItems, List<SearchConfigItem> areaItems, List<SearchConfigItem> directionItems, List<SearchConfigItem> sellItems, int houseType) {
        // Passing null for floor and decoration hides those two groups and keeps their adapters'
        // earlier items.
        bindItems(featureItems, areaItems, directionItems, null, null, sellItems, houseType);
    }

    /**
     * Its fields are filled by the matching _ViewBinding class through ButterKnife.bind in its
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.text_extra_first)
        TextView textExtraFirst;
        @BindView(R.id.grid_feature)
        GridViewToScrollView gridFeature;
        @BindView(R.id.text_extra_second)
        TextView textExtraSecond;
        @BindView(R.id.grid_area)
        GridViewToScrollView gridArea;
        @BindView(R.id.text_extra_third)
        TextView textExtraThird;
        @BindView(R.id.grid_direction)
        GridViewToScrollView gridDirection;
        @BindView(R.id.text_extra_fourth)
        TextView textExtraFourth;
        @BindView(R.id.grid_floor)
        GridViewToScrollView gridFloor;
        @BindView(R.id.text_extra_fifth)
        TextView textExtraFifth;
        @BindView(R.id.grid_decoration)
        GridViewToScrollView gridDecoration;
        @BindView(R.id.text_extra_sell)
        TextView textExtraSell;
        @BindView(R.id.grid_sell)
        GridViewToScrollView gridSell;
        @BindView(R.id.scrollview_extra)
        ScrollView scrollviewExtra;
        @BindView(R.id.btn_reset)
        Button btnReset;
        @BindView(R.id.btn_ok)
        Button btnOk;
        @BindView(R.id.ly_bottom_btn)
        LinearLayout lyBottomBtn;

        ViewHolder(View view) {
            // Finds the binding class for this holder and assigns every @BindView field from view.
            // The Unbinder it returns is not kept.
            ButterKnife.bind(this, view);
        }
    }

}
