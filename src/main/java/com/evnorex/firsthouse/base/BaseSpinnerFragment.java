/*
 * List fragment base that drives three filter labels. Two open a shared drop-down list, and the
 * third opens a two-level feature chooser. initViews must run first: it inflates both popup
 * contents, wires their listeners, builds the feature groups from a string array and seeds the
 * label data. onClick records the current label, disables and highlights it, and shows the
 * matching popup. Each selection writes areaKey, houseTypeKey or the group keys, then calls
 * onSelectionChanged, which subclasses override.
 */
package com.evnorex.firsthouse.base;

import android.annotation.SuppressLint;
import android.app.Service;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.SelectOneAdapter;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.entity.SearchListConfigEntity;
import com.evnorex.firsthouse.entity.SpinnerDataEntity;

import java.util.ArrayList;
import java.util.List;

public class BaseSpinnerFragment extends BaseListFragment implements View.OnClickListener {
    /**
     * Created on the first showDropDown and reused after that; its content is dropDownView.
     */
    protected PopupWindow dropDownPopup;
    protected View dropDownView;
    protected ListView dropDownListView;
    /**
     * Shared by the area and house-type lists. selectedPosition is the highlighted row, and
     * onClick reloads it from the saved index on each open.
     */
    protected BaseSpinnerAdapter dropDownAdapter;
    protected ArrayList<SpinnerDataEntity> areaItems;
    protected ArrayList<SpinnerDataEntity> houseTypeItems;
    protected ArrayList<SpinnerDataEntity> priceItems;
    /**
     * The label whose popup is open or was opened last. Every popup listener acts on it, so it
     * must be set before a popup is shown.
     */
    protected TextView currentTextView;
    /**
     * The targetLayout passed to initViews; both popups drop down below it.
     */
    protected View anchorView;

    protected PopupWindow extraPopup;
    protected View extraView;
    protected ViewHolder extraViewHolder;
    protected SelectOneAdapter childAdapter;
    protected SelectOneAdapter subAdapter;
    /**
     * extraFeatures holds the group names shown in subAdapter. The three group lists feed
     * childAdapter and are created empty in initViews.
     */
    protected List<SearchListConfigEntity.FeatureConfigEntity> extraFeatures;
    protected List<SearchListConfigEntity.FeatureConfigEntity> firstGroupFeatures;
    protected List<SearchListConfigEntity.FeatureConfigEntity> secondGroupFeatures;
    protected List<SearchListConfigEntity.FeatureConfigEntity> thirdGroupFeatures;
    /**
     * Each holds the key of the selected feature in its group after OK. Reset sets it to an empty
     * string, and so does OK when nothing in the group is selected.
     */
    protected String firstGroupKey;
    protected String thirdGroupKey;
    protected String secondGroupKey;

    protected TextView areaTextView, houseTypeTextView, priceTextView;

    /**
     * Key of the picked area or house-type row; null until a row is picked.
     */
    protected String areaKey = null, houseTypeKey = null;
    /**
     * Row last picked in each list, 0 by default. onClick restores it into the adapter when the
     * label is tapped again.
     */
    protected int areaSelectedIndex, houseTypeSelectedIndex;
    protected Drawable arrowUpDrawable, arrowDownDrawable;


    /**
     * Must be called once, with the three labels and the anchor, before any click. Click listeners
     * are attached to the labels in initPriceData at the end.
     */
    protected void initViews(TextView areaView, TextView houseTypeView, TextView priceView, View targetLayout) {
        arrowDownDrawable = getActivity().getResources().getDrawable(R.mipmap.category_icon_arrdown);
        arrowUpDrawable = getActivity().getResources().getDrawable(R.mipmap.category_icon_arrup);
        areaTextView = areaView;
        houseTypeTextView = houseTypeView;
        priceTextView = priceView;


        anchorView = targetLayout;
        // Inflated with no parent, so the root's layout params are not applied; the popup later
        // sizes the view to match its parent.
        dropDownView = ((LayoutInflater) getActivity().getSystemService(
                Service.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_spinner, null);


        // The popup is full size, so a tap on its background outside the rows lands here. It
        // restores the label to the currently selected row's text and closes the popup without
        // changing the saved selection.
        dropDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentTextView.setEnabled(true);
                currentTextView.setText(
                        dropDownAdapter.getItem(dropDownAdapter.selectedPosition).getText());
                currentTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, arrowDownDrawable, null);
                currentTextView.setTextColor(getResources().getColor(R.color.text_333333));
                dropDownPopup.dismiss();

            }
        });
        dropDownListView = (ListView) dropDownView.findViewById(R.id.spinner_list);
        ViewGroup.LayoutParams params = dropDownListView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The list takes half the screen height; a 1920 px screen gives 960 px.
        params.height = SeeHouseApplication.screenHeight / 2;

        dropDownListView.setLayoutParams(params);
        dropDownAdapter = new BaseSpinnerAdapter(getActivity());
        dropDownListView.setAdapter(dropDownAdapter);
        dropDownListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final SpinnerDataEntity selectedItem = dropDownAdapter.getItem(position);
                // Row 0 is the default entry, so the label shows its fixed category name instead
                // of the row's text.
                if (position == 0) {
                    if (currentTextView.getId() == R.id.radio1) {
                        currentTextView.setText("区域");
                    } else {
                        currentTextView.setText("户型");
                    }

                } else {
                    currentTextView.setText(selectedItem.getText());
                }
                currentTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, arrowDownDrawable, null);
                // The selection is stored in the adapter and redrawn, so the next open highlights
                // it.
                dropDownAdapter.selectedPosition = position;
                dropDownAdapter.notifyDataSetChanged();
                currentTextView.setEnabled(true);
                dropDownPopup.dismiss();
                // Only radio1 and radio2 save an index and key. For any other id, nothing is
                // stored, but onSelectionChanged still runs.
                if (currentTextView.getId() == R.id.radio1) {
                    areaSelectedIndex = position;
                    areaKey = selectedItem.getKey();
                } else if (currentTextView.getId() == R.id.radio2) {
                    houseTypeSelectedIndex = position;
                    houseTypeKey = selectedItem.getKey();
                }
                // Notifies subclasses with the label id and row after the key fields are updated.
                BaseSpinnerFragment.this.onSelectionChanged(currentTextView.getId(), position);


            }
        });

        extraView = getActivity().getLayoutInflater().inflate(R.layout.dialog_choose_list_extra, null);
        // A tap on the chooser's background closes it without applying choices, so the group keys
        // keep their earlier values.
        extraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extraPopup.dismiss();
            }
        });
        extraViewHolder = new ViewHolder(extraView);
        subAdapter = new SelectOneAdapter(getActivity(), true);
        childAdapter = new SelectOneAdapter(getActivity(), false);
        extraViewHolder.subListview.setAdapter(subAdapter);
        extraViewHolder.childListview.setAdapter(childAdapter);

        extraViewHolder.subListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // select parent
                if (subAdapter.getItem(position).isSelect()) {
                    // Tapping the group that is already selected does nothing, so the child list
                    // is not rebuilt.
                    return;
                }
                // Switching groups points childAdapter at that group's list object. Selections
                // made in the child list stay in that list when the user switches back.
                subAdapter.selectIndex(position);
                // Positions above 2 only move the group highlight and leave the child list
                // unchanged.
                switch (position) {
                    case 0: // first
                        childAdapter.replaceItems(firstGroupFeatures);
                        break;
                    case 1: // second
                        childAdapter.replaceItems(secondGroupFeatures);
                        break;
                    case 2: // third
                        childAdapter.replaceItems(thirdGroupFeatures);
                        break;
                }
            }
        });
        extraViewHolder.childListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A feature that is already selected is left alone.
                if (childAdapter.getItem(position).isSelect()) {
                    // 已选中的不再操作
                    return;
                }
                childAdapter.selectIndex(position);
            }
        });
        extraViewHolder.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset returns to the first group, unselects every feature in all three groups,
                // blanks the keys and shows the first group's list. It neither closes the popup
                // nor calls onSelectionChanged.
                subAdapter.selectIndex(0); // 要重置搜索条件
                clearSelection(firstGroupFeatures);
                clearSelection(secondGroupFeatures);
                clearSelection(thirdGroupFeatures);
                firstGroupKey = "";
                thirdGroupKey = "";
                secondGroupKey = "";
                childAdapter.replaceItems(firstGroupFeatures);
            }
        });

        extraViewHolder.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK stores the first selected feature of each group as that group's key, or an
                // empty string if none, then closes the popup and notifies with id 0 and position
                // 0, which differ from a label id.
                firstGroupKey = getSelectedKey(firstGroupFeatures);
                secondGroupKey = getSelectedKey(secondGroupFeatures);
                thirdGroupKey = getSelectedKey(thirdGroupFeatures);
                extraPopup.dismiss();
                onSelectionChanged(0, 0);

            }
        });

        extraFeatures = new ArrayList<>();
        firstGroupFeatures = new ArrayList<>();
        secondGroupFeatures = new ArrayList<>();
        thirdGroupFeatures = new ArrayList<>();
        // Group names come from the extra string array. buildFeatures marks the first name as
        // selected, so the first group starts highlighted while all three child lists start empty.
        String[] array = getResources().getStringArray(R.array.extra);
        extraFeatures.addAll(buildFeatures(array));
        subAdapter.appendItems(extraFeatures);


        // init data
        initAreaData();
        initHouseTypeData();
        initPriceData();

    }

    /**
     * Returns the key of the first selected entry in list order. For entries [unselected, selected
     * with key b, selected with key c] it returns b. An empty list, or one with nothing selected,
     * gives an empty string.
     */
    public String getSelectedKey(List<SearchListConfigEntity.FeatureConfigEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            SearchListConfigEntity.FeatureConfigEntity entity = list.get(i);
            if (entity.isSelect()) {
                return entity.getKey();
            }
        }
        return "";
    }

    /**
     * Unselects every entry in place, so adapters holding the same list show the change on their
     * next refresh.
     */
    public void clearSelection(List<SearchListConfigEntity.FeatureConfigEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            SearchListConfigEntity.FeatureConfigEntity entity = list.get(i);
            entity.setSelect(false);
        }
    }


    /**
     * Makes one entry per string, with text only and keys left unset, and preselects index 0.
     * ["a","b"] gives a selected and b unselected; an empty array gives an empty list.
     */
    public List<SearchListConfigEntity.FeatureConfigEntity> buildFeatures(String[] array) {
        List<SearchListConfigEntity.FeatureConfigEntity> list = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            SearchListConfigEntity.FeatureConfigEntity item = new SearchListConfigEntity.FeatureConfigEntity();
            item.setText(array[i]);
            if (i == 0) {
                item.setSelect(true);
            }
            list.add(item);
        }
        return list;
    }


    /**
     * Hook called after a drop-down pick with the label id and row, or with (0, 0) after OK in the
     * feature chooser; it does nothing here.
     */
    protected void onSelectionChanged(int textViewId, int position) {

    }

    protected void initAreaData() {
        // Runs only when an area label was given. Seeds two fixed rows and shows the first row's
        // text with the down arrow.
        if (areaTextView != null) {
            areaItems = new ArrayList<>();
            areaItems.add(new SpinnerDataEntity("默认1", "0"));
            areaItems.add(new SpinnerDataEntity("第1个", "1"));
            areaTextView.setText(areaItems.get(0).getText());
            areaTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, arrowDownDrawable, null);
        }
    }

    protected void initHouseTypeData() {
        // Same seeding as the area list, for the house-type label.
        if (houseTypeTextView != null) {
            houseTypeItems = new ArrayList<>();
            houseTypeItems.add(new SpinnerDataEntity("默认2", "0"));
            houseTypeItems.add(new SpinnerDataEntity("第1个", "1"));
            houseTypeTextView.setText(houseTypeItems.get(0).getText());
            houseTypeTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, arrowDownDrawable, null);
        }
    }

    protected void initPriceData() {
        if (houseTypeTextView != null) {
            priceItems = new ArrayList<>();
            priceItems.add(new SpinnerDataEntity("默认3", "0"));
            priceItems.add(new SpinnerDataEntity("第1个", "1"));
            priceTextView.setText(priceItems.get(0).getText());
            priceTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, arrowDownDrawable, null);
            // The labels respond to taps only after these listeners are set here.
            areaTextView.setOnClickListener(this);
            houseTypeTextView.setOnClickListener(this);
            priceTextView.setOnClickListener(this);
        }
    }

    /**
     * Builds the popup on first use, shows it below anchorView unless it is already showing, and
     * loads dataItems into the shared adapter.
     */
    protected void showDropDown(ArrayList<SpinnerDataEntity> dataItems) {
        if (dropDownPopup == null) {
            dropDownPopup = new PopupWindow(dropDownView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            dropDownPopup.setAnimationStyle(R.style.AnimUp);
            dropDownPopup.setFocusable(true);
            dropDownPopup.setTouchable(true);
            // On older platform versions, outside touches dismiss the popup only when a background
            // is set, hence the empty BitmapDrawable.
            dropDownPopup.setBackgroundDrawable(new BitmapDrawable());
            dropDownPopup.setOutsideTouchable(true);
            // Every dismissal, whether by a row tap, a background tap, an outside touch or back,
            // re-enables the current label and restores its down arrow and normal color.
            dropDownPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    currentTextView.setEnabled(true);
                    currentTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, arrowDownDrawable, null);
                    currentTextView.setTextColor(getResources().getColor(R.color.text_333333));
                }
            });
        }
        if (!dropDownPopup.isShowing()) {
            dropDownPopup.showAsDropDown(anchorView);
            dropDownPopup.update();
        }
        if (dataItems != dropDownAdapter.getItems()) {
            dropDownAdapter.clearItems();
            dropDownAdapter.appendItems(dataItems);
        }


    }

    /**
     * Same lazy setup as showDropDown, for the feature chooser. extraView is built once, so its
     * lists and selections persist between openings.
     */
    public void showExtraPopup() {
        if (extraPopup == null) {
            extraPopup = new PopupWindow(extraView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            extraPopup.setAnimationStyle(R.style.AnimUp);
            extraPopup.setFocusable(true);
            extraPopup.setTouchable(true);
            extraPopup.setBackgroundDrawable(new BitmapDrawable());
            extraPopup.setOutsideTouchable(true);
            extraPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    currentTextView.setEnabled(true);
                    currentTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, arrowDownDrawable, null);
                    currentTextView.setTextColor(getResources().getColor(R.color.text_333333));
                }
            });
        }
        if (!extraPopup.isShowing()) {
            extraPopup.showAsDropDown(anchorView);
            extraPopup.update();
        }

    }


    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {

        // Re-enables the previous label before switching, because a label stays disabled while its
        // popup is open.
        if (currentTextView != null) {
            currentTextView.setEnabled(true);
        }
        if (view.getId() == R.id.radio1) {
            currentTextView = areaTextView;
            // Restores the saved row before showing, so the list highlights it. The label then
            // shows that row's text, or its category name for row 0.
            dropDownAdapter.selectedPosition = areaSelectedIndex;
            showDropDown(areaItems);
            if (dropDownAdapter.selectedPosition == 0)
                currentTextView.setText("区域");
            else
                currentTextView.setText(
                        dropDownAdapter.getItem(dropDownAdapter.selectedPosition).getText());
        } else if (view.getId() == R.id.radio2) {
            currentTextView = houseTypeTextView;
            dropDownAdapter.selectedPosition = houseTypeSelectedIndex;
            showDropDown(houseTypeItems);
            if (dropDownAdapter.selectedPosition == 0)
                currentTextView.setText("户型");
            else
                currentTextView.setText(
                        dropDownAdapter.getItem(dropDownAdapter.selectedPosition).getText());
        } else if (view.getId() == R.id.radio3) {
            // The price label opens the feature chooser instead of the drop-down.
            currentTextView = priceTextView;
            showExtraPopup();
        }
        // Disables the chosen label so it cannot be tapped again while open, and gives it the up
        // arrow and highlight color until a dismiss listener reverts them.
        currentTextView.setEnabled(false);
        currentTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                null, arrowUpDrawable, null);
        currentTextView.setTextColor(getResources().getColor(R.color.text_ffb950));

    }

    /**
     * Holds the feature chooser's two lists and two buttons; ButterKnife.bind fills them from
     * extraView.
     */
    static class ViewHolder {

        @BindView(R.id.sub_listview)
        ListView subListview;
        @BindView(R.id.child_listview)
        ListView childListview;
        @BindView(R.id.btn_reset)
        Button btnReset;
        @BindView(R.id.btn_ok)
        Button btnOk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
