/*
 * Shows a house's images by category in a paging view with a scrollable tab strip. onCreate reads
 * houseId, imgId and imgType from the intent, which also starts a POST request for the image
 * details. The result is filtered by collectImages, which drops categories without images and
 * clears hasHxt or hasPmt when such a category is dropped. initViewPager then builds one fragment
 * and one custom tab per remaining category and records the selected, "hxt" and "pmt" indexes.
 * PageChangeListener keeps the tab highlight in step with the page, onTypeSelected lets a fragment
 * jump to the "hxt" or "pmt" page, and finish frees Glide's memory cache and cancels this
 * activity's requests.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.FragmentListPagerAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.ImgDetailEntity;
import com.evnorex.firsthouse.fragment.ViewpagerFragment;
import com.evnorex.firsthouse.fragment.ViewpagerFragment.OnTypeSelectedListener;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.DurationScroller;
import com.evnorex.firsthouse.util.StringUtils2;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HouseImgDetailActivity extends BaseActivity implements OnTypeSelectedListener {

    @BindView(R.id.ry_title_house_img_detail)
    RelativeLayout ryTitleHouseImgDetail;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.parent_viewPager)
    ViewPager parentViewPager;

    /**
     * Holds only categories with at least one image, and an index here is both the page index and
     * the tab index.
     */
    private List<ImgDetailEntity> imgList = new ArrayList<>();
    private String houseId;
    private String imgId;
    private String imgType;
    private int imgCount = 0;
    /**
     * The -1 values mean "not found yet" until initViewPager scans imgList. The two flags stay
     * true unless collectImages meets an empty category of that type.
     */
    private int selectedPosition = -1;
    private boolean hasHxt = true;
    private boolean hasPmt = true;
    private int hxtPosition = -1;
    private int pmtPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_img_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the extras also starts the network request, so the back listener is set while
        // loading is already under way.
        readIntentExtras();

        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();

        // Without extras, nothing is requested and the screen stays empty.
        if (bundle != null) {
            if (bundle.containsKey("houseId")) {
                houseId = bundle.getString("houseId");
            }

            if (bundle.containsKey("imgId")) {
                imgId = bundle.getString("imgId");
            }

            if (bundle.containsKey("imgType")) {
                imgType = bundle.getString("imgType");
            }

            loadImageDetail();
        }
    }

    private void initViewPager() {
        imgCount = imgList.size();

        if (imgCount != 0) {
            List<Fragment> fragments = new ArrayList<>();

            for (int i = 0; i < imgCount; i++) {
                ViewpagerFragment viewPagerFragment = new ViewpagerFragment();
                Bundle bundle = new Bundle();
                // Every fragment receives its category plus both flags, so collectImages must
                // finish before this loop, as it does in onSuccess.
                bundle.putParcelable("imgList", imgList.get(i));
                bundle.putBoolean("hasHXT", hasHxt);
                bundle.putBoolean("hasPMT", hasPmt);
                viewPagerFragment.setArguments(bundle);
                fragments.add(viewPagerFragment);

                // If several categories are flagged as selected, the last one wins. If none is,
                // selectedPosition stays -1.
                if (imgList.get(i).isSelect()) {
                    selectedPosition = i;
                }

                // As with the selection, the last category of each type gives the recorded index.
                if (imgList.get(i).getType().equals("hxt")) {
                    hxtPosition = i;
                }

                if (imgList.get(i).getType().equals("pmt")) {
                    pmtPosition = i;
                }
            }

            final FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
            pagerAdapter.setFragments(fragments);

            // Swaps the pager's private mScroller field for a DurationScroller with an
            // accelerating interpolator. If reflection fails, the error is printed and the default
            // scroller stays.
            try {
                Field scrollerField;
                scrollerField = ViewPager.class.getDeclaredField("mScroller");
                scrollerField.setAccessible(true);
                DurationScroller scroller = new DurationScroller(this, new AccelerateInterpolator());
                scrollerField.set(parentViewPager, scroller);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Leaves a 10 dp gap between neighbouring pages.
            parentViewPager.setPageMargin(DensityUtil.dp2px(this, 10));
            parentViewPager.setAdapter(pagerAdapter);
            parentViewPager.addOnPageChangeListener(new PageChangeListener());

            //关联ViewPager
            tabLayout.setupWithViewPager(parentViewPager);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            // Tabs created from the adapter get custom views here, and the initially selected tab
            // is styled with colorPrimary and the border background.
            for (int i = 0; i < imgCount; i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                View view = createTabView(i);
                tab.setCustomView(view);
                if (i == selectedPosition) {
                    TextView tvTabTitle = (TextView) view.findViewById(R.id.tab_title);
                    tvTabTitle.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    tvTabTitle.setBackgroundResource(R.drawable.bg_black_border_radius_6px);
                }
            }


            parentViewPager.setCurrentItem(selectedPosition);
            // The tab strip is scrolled to the selected tab after 100 ms instead of immediately,
            // so that the call runs after the current pass has finished.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabLayout.setScrollPosition(selectedPosition, 0.0f, true);
                }
            }, 100);
        }
    }

    @Override
    @OnClick({R.id.iv_title_back})
    public void onClick(View v) {
        finish();
    }

    private View createTabView(int position) {
        // Inflated without a parent; the tab attaches the view when it is set as its custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_layout, null);
        TextView tvTabTitle = (TextView) view.findViewById(R.id.tab_title);
        tvTabTitle.setText(imgList.get(position).getName());
        return view;
    }

    /**
     * 选中某个Tab
     *
     * @param position
     */
    private void selectTab(int position) {
        // Relies on the custom view set in initViewPager. The selected tab gets color_accent,
        // whereas the initial selection used colorPrimary.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        View view = tab.getCustomView();
        TextView tvTabTitle = (TextView) view.findViewById(R.id.tab_title);
        tvTabTitle.setTextColor(ContextCompat.getColor(this, R.color.color_accent));
        tvTabTitle.setBackgroundResource(R.drawable.bg_black_border_radius_6px);
    }

    /**
     * 取消选中某个Tab
     *
     * @param position
     */
    private void deselectTab(int position) {
        // Restores the unselected look: white text on a transparent background.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        View view = tab.getCustomView();
        TextView tvTabTitle = (TextView) view.findViewById(R.id.tab_title);
        tvTabTitle.setTextColor(ContextCompat.getColor(this, R.color.text_white));
        tvTabTitle.setBackgroundResource(R.color.transparent);
    }


    private void loadImageDetail() {
        // All three extras must be non-blank, otherwise no request is sent.
        if (!StringUtils2.isBlank(imgId) && !StringUtils2.isBlank(houseId) && !StringUtils2.isBlank(imgType)) {
            Map<String, String> params = new HashMap<>();
            params.put("imgId", imgId);
            params.put("houseId", houseId);
            params.put("imgType", imgType);
            OkGo.<BaseResponse<List<ImgDetailEntity>>>post(ApiConfig.imgDetailUrl()).tag(this).params(params).execute(new ApiCallback<BaseResponse<List<ImgDetailEntity>>>() {
                @Override
                public void onSuccess(BaseResponse<List<ImgDetailEntity>> data, Call call, Response response) {
                    List<ImgDetailEntity> list = data.data;
                    // A null or empty list leaves the pager without an adapter.
                    if (list != null && list.size() > 0) {
                        collectImages(list);
                        initViewPager();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // Failures surface only as a toast showing the exception's message.
                    showToast(e.getMessage());
                }
            });
        }
    }

    //移除没有图片的分类
    private void collectImages(List<ImgDetailEntity> list) {
        // For example, categories A with 3 images, "hxt" with 0 and "pmt" with 2 give imgList [A,
        // "pmt"] and set hasHxt to false. initViewPager then sets pmtPosition to 1 and leaves
        // hxtPosition at -1.
        for (ImgDetailEntity bean : list) {
            if (bean.getImglist().size() > 0) {
                imgList.add(bean);
            } else {
                if (bean.getType().equals("hxt")) {
                    hasHxt = false;
                }

                if (bean.getType().equals("pmt")) {
                    hasPmt = false;
                }
            }
        }
    }

    @Override
    public void onTypeSelected(String type) {
        // Jumps to the index recorded by initViewPager, and types other than "hxt" and "pmt" are
        // ignored.
        if (type.equals("hxt")) {
            parentViewPager.setCurrentItem(hxtPosition);
        } else if (type.equals("pmt")) {
            parentViewPager.setCurrentItem(pmtPosition);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Releases Glide's in-memory images and cancels every request tagged with this activity,
        // including a detail load still in flight.
        Glide.get(this).clearMemory();
        OkGo.getInstance().cancelTag(this);
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Un-highlights the previous tab unless none was recorded, then highlights the new
            // one. For example, moving from page 2 to page 3 deselects tab 2, selects tab 3 and
            // stores 3.
            if (selectedPosition >= 0) {
                deselectTab(selectedPosition);
            }
            selectTab(position);
            selectedPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    }
}
