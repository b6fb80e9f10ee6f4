/*
 * Shows the floor-plan pictures of one house or one estate as a grouped list whose groups are
 * always expanded. The launching intent supplies a request type, which is also used as the
 * parameter name, and an id. fetchImgList posts them to one of two endpoints, chosen by whether
 * the type is "houseId". Its callback either fills the list through showImgList or switches the
 * ProgressActivity to its empty or error state. The raw result is also kept as JSON so that the
 * estate branch can hand the whole list on when a picture is tapped.
 */
package com.evnorex.firsthouse.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.HouseTypeImgExpandAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.HouseImgListEntity;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 户型展示
 */
public class HouseTypeImgListActivity extends BaseActivity {

    /**
     * Intent extra keys. The value under EXTRA_REQUEST_TYPE is used as the POST parameter name for
     * the id, and "houseId" selects both the house endpoint and the house click behaviour.
     */
    public static final String EXTRA_REQUEST_TYPE = "request_type";
    public static final String EXTRA_REQUEST_ID = "request_id";

    @BindView(R.id.expandable_listView)
    ExpandableListView expandableListView;

    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;

    private String requestType;
    private String requestId;
    /**
     * Optional house filters. They are read from the extras and sent only when requestType is
     * "houseId" and the value is not blank.
     */
    private String sizeIds;
    private String buildingId;
    /**
     * Gson serialization of the last response data, which the non-house child click handler passes
     * whole to HouseTypeActivity.
     */
    private String imgListJson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_type_img_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read first because fetchImgList needs requestType and requestId.
        // readIntentExtras itself calls fetchImgList when extras exist, and initViews calls it
        // again through loadData.
        readIntentExtras();
        initViews();
    }

    private void initViews() {
        setTitleText("户型列表");

        loadData();
    }

    private void readIntentExtras() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey(EXTRA_REQUEST_TYPE)) {
                // The "houseId" fallback applies only when the key is present but maps to null; an
                // absent key leaves requestType unset.
                requestType = args.getString(EXTRA_REQUEST_TYPE, "houseId");
            }

            if (args.containsKey(EXTRA_REQUEST_ID)) {
                requestId = args.getString(EXTRA_REQUEST_ID);
            }

            if (args.containsKey("buildingid")) {
                buildingId = args.getString("buildingid");
            }

            // sizeIds is read only for house requests, matching fetchImgList, which sends it only
            // for "houseId".
            if (requestType.equals("houseId") && args.containsKey("sizeIds")) {
                sizeIds = args.getString("sizeIds");
            }

            fetchImgList();
        }
    }

    /**
     * Also serves as the retry action of the error view.
     */
    public void loadData() {
        fetchImgList();
    }

    private void fetchImgList() {
        // A blank id stops before any request, so the progress view keeps whatever state it had.
        if (StringUtils2.isBlank(requestId)) {
            showToast("没有获取到ID");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The type string becomes the key: type "houseId" with id "42" gives the parameter
        // houseId=42.
        params.put(requestType, requestId);

        String url;

        if (requestType.equals("houseId")) {
            if (!StringUtils2.isBlank(sizeIds)) {
                params.put("sizeIds", sizeIds);
            }
            if (!StringUtils2.isBlank(buildingId)) {
                params.put("buildingid", buildingId);
            }
            url = ApiConfig.hsizeListUrl();
        } else {
            url = ApiConfig.villageHsizeUrl();
        }

        // The request is tagged with the activity so it can be cancelled by tag. onBefore switches
        // to the loading state before the post goes out.
        OkGo.<BaseResponse<List<HouseImgListEntity>>>post(url)
                .tag(this)
                .params(params)
                .execute(new ApiCallback<BaseResponse<List<HouseImgListEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<HouseImgListEntity>> response, Call call, okhttp3.Response rawResponse) {
                        handleResponse(response, call, rawResponse);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        //显示加载框
                        progressActivity.showLoading();
                    }

                    public void handleResponse(BaseResponse<List<HouseImgListEntity>> response, Call call, okhttp3.Response rawResponse) {
                        // This runs before the emptiness check, so a null or empty result still
                        // overwrites imgListJson.
                        imgListJson = new Gson().toJson(response.data);
                        List<HouseImgListEntity> imgListEntities = response.data;
                        // Null data and a zero-size list both show the empty state instead of the
                        // list.
                        if (imgListEntities != null && imgListEntities.size() > 0) {
                            showImgList(imgListEntities);
                            progressActivity.showContent();
                        } else {
                            progressActivity.showEmpty(ContextCompat.getDrawable(HouseTypeImgListActivity.this,
                                    R.mipmap.search_icon_empty), "抱歉！没有相关信息", "");
                        }

                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        // Tapping the error view repeats the whole fetch through loadData.
                        progressActivity.showError(ContextCompat.getDrawable(HouseTypeImgListActivity.this,
                                R.mipmap.empty_wifi_black), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }

    /**
     * Sets up the list for the loaded groups. Groups cannot be collapsed, a child click opens a
     * picture screen chosen by requestType, and every group starts expanded.
     */
    private void showImgList(final List<HouseImgListEntity> imgListEntities) {
        //去掉分组指示图标
        expandableListView.setGroupIndicator(null);
        //屏蔽分组的点击事件
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                                       @SuppressLint("NewApi")
                                                       @Override
                                                       public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                                           // Returning true consumes the click, so tapping a
                                                           // group header never collapses or expands it.
                                                           return true;
                                                       }
                                                   }
        );

        HouseTypeImgExpandAdapter expandAdapter = new HouseTypeImgExpandAdapter(this, imgListEntities);

        // House requests open the paged picture viewer. Estate requests turn on the adapter's area
        // column and open HouseTypeActivity instead.
        if (requestType.equals("houseId")) {

            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView listView, View view, int groupPosition, int childPosition, long id) {
                    // Group and child positions index straight into the same list the adapter was
                    // built from.
                    HouseImgListEntity.ListEntity item = imgListEntities.get(groupPosition).getList().get(childPosition);

                    Bundle bundle = new Bundle();
                    bundle.putString("imgId", item.getId());
                    bundle.putString("houseId", requestId);
                    // "hxt" makes HouseTypePicActivity open on the group of that type, at the
                    // picture whose id is imgId.
                    bundle.putString("imgType", "hxt");
                    HouseTypeImgListActivity.this.openActivity(HouseTypePicActivity.class, bundle);
                    return false;
                }
            });
        } else {
            expandAdapter.setShowPingmi(true);

            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v,
                                            int groupPosition, int childPosition, long id) {
                    HouseImgListEntity.ListEntity item = imgListEntities.get(groupPosition).getList().get(childPosition);

                    Bundle bundle = new Bundle();
                    bundle.putString("imgId", item.getId());
                    bundle.putString("imgList", imgListJson);
                    HouseTypeImgListActivity.this.openActivity(HouseTypeActivity.class, bundle);

                    return false;
                }
            });
        }

        // The adapter must be set before expandGroup is called below.
        expandableListView.setAdapter(expandAdapter);

        // Expands every group index from 0 to size - 1, so all pictures are visible at once.
        for (int i = 0; i < imgListEntities.size(); i++) {
            expandableListView.expandGroup(i);
        }
    }
}
