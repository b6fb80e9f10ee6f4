/*
 * First step of a housing-listing form. The user types a community name with live autocomplete,
 * then picks a building, unit and house type from a drop-down popup whose choices are fetched from
 * the server. The choices chain by id: a community id, set from a suggestion, is needed to load
 * buildings. A building id, set only by picking from the building popup, is needed to load units
 * or house types. One list, spinnerItems, is refilled by every fetch, and anchorView records which
 * arrow was tapped so that a popup pick lands in the matching field.
 */
package com.evnorex.firsthouse.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HousingReleaseActivity;
import com.evnorex.firsthouse.adapter.HouseEntrustOneAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.EsfAutoCompleteEntity;
import com.evnorex.firsthouse.entity.EsfBuildingListEntity;
import com.evnorex.firsthouse.entity.EsfUnitListEntity;
import com.evnorex.firsthouse.entity.SpinnerDataEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.DecimalInputFilter;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.KeyboardUtil;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.views.ListViewToScrollView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HouseEntrustOneFragment extends BaseFragment {

    @BindView(R.id.edit_community)
    EditText editCommunity; // 小区名称

    @BindView(R.id.edit_building)
    EditText editBuilding; // 所在楼栋

    @BindView(R.id.edit_house_type)
    EditText editHouseType; // 户型

    @BindView(R.id.edit_unit)
    EditText editUnit; // 所在单元

    @BindView(R.id.id_arrow_unit)
    ImageView idArrowUnit; // 单元下拉

    @BindView(R.id.edit_area)
    EditText editArea; // 面积

    @BindView(R.id.edit_number)
    EditText editNumber; // 所在房号

    @BindView(R.id.id_arrow_building)
    ImageView idArrowBuilding;

    @BindView(R.id.id_arrow_house_type)
    ImageView idArrowHouseType;

    @BindView(R.id.btn_next_step)
    Button btnNextStep; // 下一步

    /**
     * Inline community suggestion list under the community field; it is hidden when a suggestion
     * is picked, on an exact match, on a search error, or when a popup fetch starts.
     */
    @BindView(R.id.listViewToScrollView)
    ListViewToScrollView listViewToScrollView;

    /**
     * Public and set only when next step is tapped, so they hold the texts of that moment rather
     * than live values.
     */
    public String communityText;
    public String buildingText;
    public String houseTypeText;
    public String unitText;
    public String areaText;
    public String roomNumberText;

    /**
     * Set either by tapping a suggestion or by an exact match with the first autocomplete result.
     * Editing the community text clears it.
     */
    public String communityId;

    /**
     * The popup content and its list are built once in initSpinner; the PopupWindow itself is
     * created on first show.
     */
    private View spinnerView;
    private PopupWindow spinnerPopup;
    private ListView spinnerList;
    /**
     * Arrow tapped last; the popup's item click switches on its id to decide which field receives
     * the choice.
     */
    private View anchorView;
    private HouseEntrustOneAdapter spinnerAdapter;

    /**
     * Separate adapter for the inline suggestion list, apart from the popup's adapter.
     */
    private HouseEntrustOneAdapter communityAdapter;

    /**
     * Shared scratch list refilled by community, building and unit or house-type responses alike;
     * each response clears it first.
     */
    private List<SpinnerDataEntity> spinnerItems = new ArrayList<>();
    /**
     * Needed for unit and house-type fetches; set only by a building pick in the popup and cleared
     * whenever the community text changes.
     */
    private String buildingId;

    /**
     * Value passed to loadUnitsOrHouseTypes to load house types; the value 1 loads units instead.
     */
    private final static int DEFAULT_MODE = 2;

    private HousingReleaseActivity releaseActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_house_entrust_one, container, false);
        ButterKnife.bind(this, parentView);
        // Cast, so the host must be a HousingReleaseActivity.
        releaseActivity = (HousingReleaseActivity) getActivity();
        initSpinner();
        initViews();

        return parentView;
    }

    @Override
    public String getPageTitle2() {
        return null;
    }

    private void initViews() {
        editArea.setFilters(new InputFilter[]{new DecimalInputFilter()});
        communityAdapter = new HouseEntrustOneAdapter(getActivity());
        listViewToScrollView.setAdapter(communityAdapter);
        listViewToScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SpinnerDataEntity entity = communityAdapter.getItem(position);
                // setText fires the text watcher, which clears communityId and starts a new
                // search. The id is therefore assigned after setText; the other order would let
                // the watcher wipe it.
                editCommunity.setText(entity.getText());
                communityId = entity.getKey();
                editCommunity.setSelection(editCommunity.length());
                listViewToScrollView.setVisibility(View.GONE);
            }
        });

        editCommunity.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the setText from a suggestion pick, drops both ids.
                // Buildings and units then cannot load for a community the text no longer names.
                communityId = null;
                buildingId = null;
                searchCommunity(s.toString());
            }
        });

    }

    @OnClick({R.id.id_arrow_unit, R.id.btn_next_step,
            R.id.id_arrow_building, R.id.id_arrow_house_type})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_arrow_building:    // 所在楼栋
                anchorView = idArrowBuilding;
                // Nothing shows until the fetch returns; without a community id, loadBuildings
                // does nothing.
                KeyboardUtil.hideKeyboard(editBuilding, getActivity());
                loadBuildings();
                break;
            case R.id.id_arrow_house_type:     // 户型
                anchorView = idArrowHouseType;
                KeyboardUtil.hideKeyboard(editHouseType, getActivity());
                // House types and units both need buildingId, so these taps do nothing until a
                // building was picked from its popup.
                loadUnitsOrHouseTypes(DEFAULT_MODE);
                break;
            case R.id.id_arrow_unit:    // 所在单元
                anchorView = idArrowUnit;
                KeyboardUtil.hideKeyboard(editUnit, getActivity());
                loadUnitsOrHouseTypes(1);
                break;
            case R.id.btn_next_step:    // 下一步
                // 保存数据
                communityText = editCommunity.getText().toString();
                buildingText = editBuilding.getText().toString();
                houseTypeText = editHouseType.getText().toString();
                unitText = editUnit.getText().toString();
                areaText = editArea.getText().toString();
                roomNumberText = editNumber.getText().toString();
                // 更改状态
                if (TextUtils.isEmpty(communityText)){
                    SnackbarUtils.showToast("请输入小区名称");
                } else if (TextUtils.isEmpty(buildingText)){
                    SnackbarUtils.showToast("请输入所在楼栋");
                } else if (TextUtils.isEmpty(houseTypeText)){
                    SnackbarUtils.showToast("请输入户型");
                } else if (TextUtils.isEmpty(areaText)){
                    SnackbarUtils.showToast("请输入面积");
                } else if (TextUtils.isEmpty(roomNumberText)){
                    SnackbarUtils.showToast("请输入所在房号");
                } else {
                    releaseActivity.setCurrentPage(1);
                }
                break;
        }
    }

    public void initSpinner() {
        spinnerView = View.inflate(getActivity(), R.layout.dialog_spinner_choose_account, null);
        spinnerList = (ListView) spinnerView.findViewById(R.id.spinner_list);

        spinnerAdapter = new HouseEntrustOneAdapter(getActivity());
        spinnerList.setAdapter(spinnerAdapter);

        // Identity check: if the new adapter does not already hold this very list, its items are
        // replaced with spinnerItems' current contents. When the fragment is first created,
        // spinnerItems is still empty.
        if (spinnerItems != spinnerAdapter.getItems()) {
            spinnerAdapter.clearItems();
            spinnerAdapter.appendItems(spinnerItems);
        }

        spinnerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SpinnerDataEntity entity = spinnerAdapter.getItem(position);
                // Only a building pick keeps its key, because later unit and house-type fetches
                // need buildingId; unit and house-type picks keep just the text.
                switch (anchorView.getId()) {
                    case R.id.id_arrow_unit:
                        editUnit.setText(entity.getText());
                        break;
                    case R.id.id_arrow_building:
                        buildingId = entity.getKey();
                        editBuilding.setText(entity.getText());
                        break;
                    case R.id.id_arrow_house_type:
                        editHouseType.setText(entity.getText());
                }
                spinnerAdapter.notifyDataSetChanged();
                spinnerPopup.dismiss();
            }
        });
    }

    private void showSpinnerPopup(View anchor) {
        // Built on first use and reused for every later drop-down.
        if (spinnerPopup == null) {
            spinnerPopup = new PopupWindow(spinnerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            spinnerPopup.setAnimationStyle(R.style.AnimUp);
            spinnerPopup.setFocusable(true);
            spinnerPopup.setTouchable(true);
            // A background drawable together with outside-touchable lets a touch outside the popup
            // close it.
            spinnerPopup.setBackgroundDrawable(new BitmapDrawable());
            spinnerPopup.setOutsideTouchable(true);

            spinnerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }

        // If the popup is already open it stays where it is. The caller has already replaced the
        // adapter's items, so the open list shows the new choices.
        if (! spinnerPopup.isShowing()) {
            spinnerPopup.showAsDropDown(anchor);
            spinnerPopup.update();
        }
    }

    /**
     * 搜索小区
     */
    public void searchCommunity(String keyword) {
        // Empty text clears the suggestions and hides the list without sending a request.
        if (TextUtils.isEmpty(keyword)) {
            communityAdapter.clearItems();
            listViewToScrollView.setVisibility(View.GONE);
        } else {
            OkGo.<BaseResponse<List<EsfAutoCompleteEntity>>>post(ApiConfig.esfAutocompleteUrl()).tag(this)
                    .params("keyword", keyword)
                    .execute(new ApiCallback<BaseResponse<List<EsfAutoCompleteEntity>>>() {
                        @Override
                        public void onSuccess(BaseResponse<List<EsfAutoCompleteEntity>> response, Call call, Response rawResponse) {
                            // Replies can arrive out of order while the user types. One whose
                            // keyword no longer matches the field is dropped: typing ab then abc
                            // ignores a late reply for ab.
                            if (!keyword.equals(editCommunity.getText().toString())) {
                                return;
                            }
                            spinnerItems.clear();
                            List<EsfAutoCompleteEntity> autoCompletes = response.data;
                            for (int i = 0; i < autoCompletes.size(); i++) {
                                EsfAutoCompleteEntity entity = autoCompletes.get(i);
                                spinnerItems.add(new SpinnerDataEntity(entity.getVillagename(), entity.getVillageid()));
                            }
                            communityAdapter.clearItems();
                            communityAdapter.appendItems(spinnerItems);
                            // If the field text equals the first result's name, that result counts
                            // as chosen and its villageid becomes communityId. For example, text X
                            // with first result X sets the id and hides the list. An empty result
                            // empties the adapter but leaves the list's visibility as it was.
                            if (autoCompletes.size() > 0) {
                                if (editCommunity.getText().toString().equals(autoCompletes.get(0).getVillagename())) {
                                     communityId = autoCompletes.get(0).getVillageid();
                                    listViewToScrollView.setVisibility(View.GONE);
                                } else {
                                    listViewToScrollView.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            showToast(e.getMessage());
                            // On failure the message is shown and the suggestion list hidden;
                            // communityId stays null after the text edit.
                            listViewToScrollView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * 加载楼栋ID
     */
    public void loadBuildings() {
        // Without a community id the tap does nothing and shows no message.
        if (!TextUtils.isEmpty(communityId)) {
            listViewToScrollView.setVisibility(View.GONE);
            OkGo.<BaseResponse<List<EsfBuildingListEntity>>>post(ApiConfig.esfBuildingListUrl()).tag(this)
                    .params("villageid", communityId)
                    .execute(new ApiCallback<BaseResponse<List<EsfBuildingListEntity>>>() {
                        @Override
                        public void onSuccess(BaseResponse<List<EsfBuildingListEntity>> response, Call call, Response rawResponse) {
                            spinnerItems.clear();
                            List<EsfBuildingListEntity> buildings = response.data;
                            for (int i = 0; i < buildings.size(); i++) {
                                EsfBuildingListEntity entity = buildings.get(i);
                                spinnerItems.add(new SpinnerDataEntity(entity.getBuildingname(), entity.getBuildingid()));
                            }
                            spinnerAdapter.clearItems();
                            spinnerAdapter.appendItems(spinnerItems);
                            // An empty result shows a toast asking the user to type the building
                            // by hand; no popup opens.
                            if (spinnerItems.isEmpty()) {
                                showToast("未找到所匹配的楼栋信息，请输入");
                            } else {
                                // The popup is anchored below the building field, not the arrow
                                // that was tapped.
                                showSpinnerPopup(editBuilding);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            showToast(e.getMessage());
                        }
                    });
        }
    }

    /**
     * 加载户型ID 或者 单元ID
     */
    public void loadUnitsOrHouseTypes(int type) {
        // Needs buildingId; building text typed by hand is not enough.
        if (!TextUtils.isEmpty(buildingId)) {
            listViewToScrollView.setVisibility(View.GONE);
            OkGo.<BaseResponse<EsfUnitListEntity>>post(ApiConfig.esfUnitListUrl()).tag(this)
                    .params("buildingid", buildingId)
                    .execute(new ApiCallback<BaseResponse<EsfUnitListEntity>>() {
                        @Override
                        public void onSuccess(BaseResponse<EsfUnitListEntity> response, Call call, Response rawResponse) {
                            spinnerItems.clear();
                            // Mode 2 (DEFAULT_MODE) reads hsizelist and mode 1 reads unitlist. Any
                            // other value leaves spinnerItems empty and the popup adapter
                            // unchanged.
                            switch (type) {
                                case DEFAULT_MODE:
                                    List<EsfUnitListEntity.HsizelistEntity> houseTypes = response.data.getHsizelist();
                                    for (int i = 0; i < houseTypes.size(); i++) {
                                        EsfUnitListEntity.HsizelistEntity entity = houseTypes.get(i);
                                        spinnerItems.add(new SpinnerDataEntity(entity.getHsizename(), entity.getHsizeid()));
                                    }
                                    spinnerAdapter.clearItems();
                                    spinnerAdapter.appendItems(spinnerItems);
                                    if (spinnerItems.isEmpty()) {
                                        showToast("未找到所匹配的户型信息，请输入");
                                    } else {
                                        showSpinnerPopup(editHouseType);
                                    }
                                    break;
                                case 1:
                                    List<EsfUnitListEntity.UnitlistEntity> units = response.data.getUnitlist();
                                    for (int i = 0; i < units.size(); i++) {
                                        EsfUnitListEntity.UnitlistEntity entity = units.get(i);
                                        spinnerItems.add(new SpinnerDataEntity(entity.getUnitname(), entity.getUnitid()));
                                    }
                                    spinnerAdapter.clearItems();
                                    spinnerAdapter.appendItems(spinnerItems);
                                    if (spinnerItems.isEmpty()) {
                                        showToast("未找到所匹配的单元信息，请输入");
                                    } else {
                                        showSpinnerPopup(editUnit);
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            showToast(e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
