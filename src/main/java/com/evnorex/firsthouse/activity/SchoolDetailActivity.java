/*
 * Shows one school's details fetched by schoolId. onCreate reads the id and prepares two house
 * lists, then posts the request; on success, schoolInfo is stored and the views are filled. The
 * header image, tags, address and enrollment text sit above a list of new-house projects and a
 * list of second-hand villages; each list is hidden when empty and opens its own detail screen on
 * tap. Scrolling fades the custom title bar through HouseViewUtil, using the header image height
 * as the range. The click handlers read schoolInfo and so depend on a completed load.
 */
package com.evnorex.firsthouse.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.adapter.NewHouseListAdapter;
import com.evnorex.firsthouse.adapter.SchoolOldHouseVillageAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.SchoolInfo;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.FullyLinearLayoutManager;
import com.evnorex.firsthouse.util.HouseViewUtil;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.views.MyScrollView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.loancalculate.util.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 学校详情
 */
public class SchoolDetailActivity extends BaseActivity   {
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.layout_title)
    RelativeLayout titleLayout;
    @BindView(R.id.iv_title_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_share)
    ImageView ivShare;
    @BindView(R.id.view_title_line)
    View titleLine;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.scroll_view)
    MyScrollView scrollView;
    @BindView(R.id.iv_schoolImg)
    ImageView ivSchoolImg;
    @BindView(R.id.tv_schoolTitle)
    TextView tvSchoolTitle;
    @BindView(R.id.tfl_tags)
    TagFlowLayout tflTags;
    @BindView(R.id.tv_upDegreeType)
    TextView tvUpDegreeType;
    @BindView(R.id.tv_schoolAddress)
    TextView tvSchoolAddress;
    @BindView(R.id.ib_help)
    ImageButton ibHelp;
    @BindView(R.id.tv_schoolIntro)
    TextView tvSchoolIntro;
    @BindView(R.id.tv_newHouseCount)
    TextView tvNewHouseCount;
    @BindView(R.id.rv_newHouses)
    RecyclerView rvNewHouses;
    @BindView(R.id.tv_oldHouseCount)
    TextView tvOldHouseCount;
    @BindView(R.id.rv_oldHouses)
    RecyclerView rvOldHouses;
    @BindView(R.id.tv_viewMap)
    TextView tvViewMap;

    /**
     * Id passed in by the caller, used both for the request and for the map screen.
     */
    private String schoolId;
    private NewHouseListAdapter newHouseAdapter;
    private SchoolOldHouseVillageAdapter oldHouseAdapter;
    /**
     * Null until a load succeeds; set from the response and read by bindSchoolInfo and the click
     * handlers.
     */
    private SchoolInfo schoolInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        // setupViews runs before the load so the adapters exist when bindSchoolInfo hands them
        // data.
        setupViews();
        loadSchoolDetail();
    }

    //接收上一个页面传来的参数
    private void readIntent() {
        schoolId = getIntent().getStringExtra("schoolId");
    }

    private void setupViews() {
        // Translucent status bar with dark text, so the header image can extend beneath it.
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setDarkStatusBarText(this);

        tvTitle.setText("学校详情");
        ivShare.setVisibility(View.GONE);

        // Every scroll position is passed on to recompute the title bar's appearance.
        scrollView.setOnScrollListener(new MyScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(int y) {
                updateTitleAlpha(y);
            }
        });
        // Nested scrolling is disabled so this list, placed inside MyScrollView, moves with the
        // page instead of scrolling separately.
        rvNewHouses.setNestedScrollingEnabled(false);
        rvNewHouses.setLayoutManager(new FullyLinearLayoutManager(this));
        rvNewHouses.addItemDecoration(new DividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.bg_f4f4f4))
                .sizeResId(R.dimen.divider_height).marginResId(R.dimen.margin12, R.dimen.margin12).build());
        newHouseAdapter = new NewHouseListAdapter();
        // Tapping a project opens NewHouseDetailActivity with its house_id.
        newHouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("houseId", newHouseAdapter.getData().get(position).getHouse_id());
                startActivity2(NewHouseDetailActivity.class, bundle);
            }
        });
        rvNewHouses.setAdapter(newHouseAdapter);

        rvOldHouses.setNestedScrollingEnabled(false);
        rvOldHouses.setLayoutManager(new FullyLinearLayoutManager(this));
        rvOldHouses.addItemDecoration(new DividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.bg_f4f4f4))
                .sizeResId(R.dimen.divider_height).marginResId(R.dimen.margin12, R.dimen.margin12).build());
        oldHouseAdapter = new SchoolOldHouseVillageAdapter();
        // Tapping a village opens VillageDetailActivity with its villageId under the key
        // villageid.
        oldHouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("villageid", oldHouseAdapter.getData().get(position).getVillageId());
                startActivity2(VillageDetailActivity.class, bundle);
            }
        });
        rvOldHouses.setAdapter(oldHouseAdapter);
    }

    /**
     * The back arrow, and any id without its own case, falls through to finish(); the map and
     * intro cases read schoolInfo, which is null until the load succeeds.
     */
    @OnClick({R.id.tv_schoolIntro, R.id.iv_title_share, R.id.iv_title_back, R.id.tv_viewMap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_viewMap:
                // The map screen receives the id, name and coordinates as strings from the loaded
                // info.
                Bundle bundle = new Bundle();
                bundle.putString("schoolId", schoolId);
                bundle.putString("schoolName", schoolInfo.getSchoolName());
                bundle.putString("lng", schoolInfo.getLng());
                bundle.putString("lat", schoolInfo.getLat());
                startActivity2(SchoolMapActivity.class, bundle);
                break;
            case R.id.ib_help:
                bundle = new Bundle();
                bundle.putString(ParamKeys.webUrl, schoolInfo.getSchoolTypeUrl());
                startActivity2(WebViewActivity.class, bundle);
                break;
            case R.id.tv_schoolIntro:
                bundle = new Bundle();
                bundle.putString(ParamKeys.webUrl, schoolInfo.getSchoolInfoUrl());
                startActivity2(WebViewActivity.class, bundle);
                break;
            default:
                finish();
                break;
        }
    }

    private void loadSchoolDetail() {
        // onBefore shows the loading view before each send, so a retry from the error view, which
        // calls this method again, shows loading again as well.
        PostRequest request = OkGo.post(ApiConfig.schoolInfoUrl())
                .tag(this)
                .params("schoolId", schoolId);
        request.execute(new ApiCallback<BaseResponse<SchoolInfo>>() {
            @Override
            public void onSuccess(BaseResponse<SchoolInfo> response, Call call, Response rawResponse) {
                // Content is shown first; bindSchoolInfo switches to the empty view if the
                // response carried no data.
                progressActivity.showContent();
                schoolInfo = response.data;
                bindSchoolInfo();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressActivity.showLoading();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressActivity.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadSchoolDetail();
                    }
                });
            }
        });
    }

    private void bindSchoolInfo() {
        if (schoolInfo == null) {
            progressActivity.showEmpty();
        } else {
            ImageLoader.loadWithPlaceholder(ivSchoolImg, schoolInfo.getSchoolPic(), R.mipmap.placehold_fisthouse_large);
            tvSchoolTitle.setText(schoolInfo.getSchoolName());
            // An empty tag list hides the row; otherwise the tags are drawn read-only, each as a
            // white, rounded, bordered SuperTextView with 12sp text.
            if (schoolInfo.getSchoolTags().isEmpty()) {
                tflTags.setVisibility(View.GONE);
            } else {
                tflTags.setVisibility(View.VISIBLE);
                tflTags.setEnabled(false);
                // The activity is kept in a variable because inside the anonymous adapter, this
                // refers to the adapter.
                final Activity activity = this;
                tflTags.setAdapter(new com.zhy.view.flowlayout.TagAdapter<String>(schoolInfo.getSchoolTags()) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        SuperTextView stv = new SuperTextView(activity);
                        stv.getConfig().solidColor(Color.WHITE)
                                .textColor(ContextCompat.getColor(activity, R.color.text_999999))
                                .strokeColor(ContextCompat.getColor(activity, R.color.div_cccccc))
                                .cornerRadius(4).strokeWidth(1).apply();
                        stv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        stv.setPadding(10, 1, 10, 1);
                        stv.setText(s);
                        return stv;
                    }
                });
            }

            tvSchoolAddress.setText(String.format("学校地址：%s", schoolInfo.getSchoolAddress()));
            tvUpDegreeType.setText(String.format("升学方式：%s", schoolInfo.getUpDegreeText()));

            // Each house section hides its whole parent container, heading included, when its list
            // is empty; otherwise the heading shows the count, so three projects produce "共3个楼盘".
            if (schoolInfo.getNewFangList().isEmpty()) {
                ((ViewGroup) tvNewHouseCount.getParent()).setVisibility(View.GONE);
            } else {
                ((ViewGroup) tvNewHouseCount.getParent()).setVisibility(View.VISIBLE);
                tvNewHouseCount.setText(String.format("共%s个楼盘", schoolInfo.getNewFangList().size()));
                newHouseAdapter.setNewData(schoolInfo.getNewFangList());
            }

            if (schoolInfo.getEsFangList().isEmpty()) {
                ((ViewGroup) tvOldHouseCount.getParent()).setVisibility(View.GONE);
            } else {
                ((ViewGroup) tvOldHouseCount.getParent()).setVisibility(View.VISIBLE);
                tvOldHouseCount.setText(String.format("共%s个小区", schoolInfo.getEsFangList().size()));
                oldHouseAdapter.setNewData(schoolInfo.getEsFangList());
            }
        }
    }

    private void updateTitleAlpha(int scrollY) {
        // The fade range is the header image's current height; both back-icon states are passed,
        // and null takes the place of the share view.
        HouseViewUtil.updateTitleAlpha(this, scrollY, ivSchoolImg.getHeight(), titleLayout, tvTitle,
                ivBack, null , titleLine,
                R.drawable.selector_house_detail_back1, R.drawable.selector_house_detail_back2,
                R.drawable.selector_house_detail_share1, R.drawable.selector_house_detail_share2);
    }

}
