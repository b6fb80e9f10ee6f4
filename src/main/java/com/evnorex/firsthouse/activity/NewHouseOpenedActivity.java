/*
 * Shows recently opened new houses as one tab per entry in a pager, with a label showing the year
 * of the selected tab. loadData requests the list and shows the loading view before the call. The
 * result is then either the empty view, an error view with retry, or the tabs built by setupTabs.
 * setupTabs fills fragments and titles in response order, so one tab index selects the same
 * position in fragments, titles and the response list.
 */
package com.evnorex.firsthouse.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.NewHouseOpenedEntity;
import com.evnorex.firsthouse.fragment.NewHouseCommonListFragment;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.views.ColorTrackTabLayout;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewHouseOpenedActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.id_tablyout)
    ColorTrackTabLayout idTablyout;
    @BindView(R.id.id_viewpager)
    ViewPager idViewpager;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.tv_time_year)
    TextView tvTimeYear;

    /**
     * Index-aligned with titles and the response list; the pager adapter reads both by position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_house_opened;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        setToolbarTitle("近期开盘");
        loadData();
    }

    private void loadData() {
        OkGo.post(ApiConfig.recentOpenHouseListUrl()).
                tag(this).
                execute(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleResponse((BaseResponse) o, call, response);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressActivity.showLoading();
                    }

                    public void handleResponse(BaseResponse<List<NewHouseOpenedEntity>> response, Call call, Response rawResponse) {
                        // Content is shown first, then replaced by the empty view when data is
                        // null or has no entries; in that case no tabs are built.
                        progressActivity.showContent();
                        if (response.data == null || response.data.isEmpty()) {
                            progressActivity.showEmpty();
                            return;
                        }
                        setupTabs(response.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The retry calls loadData again, whose onBefore switches back to the
                        // loading view.
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }

    private void setupTabs(final List<NewHouseOpenedEntity> list) {
        idTablyout.setmTabTextColor(Color.parseColor("#5a5a5a"));
        // 8 dp converted to pixels for the current screen density, used for both tab margins.
        int margin = DensityUtil.dp2px(this, 8.0F);
        idTablyout.setLeftMargin(margin);
        idTablyout.setRightMargin(margin);
        for (NewHouseOpenedEntity each : list) {
            fragments.add(NewHouseCommonListFragment.newInstance(each));
            titles.add(each.getMoonText());
        }
        idViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        idTablyout.setupWithViewPager(idViewpager);

        // The year label starts at the last entry; e.g. with 4 entries it reads list.get(3).
        tvTimeYear.setText(list.get(fragments.size() - 1).getYearText());
        // ViewPager limits the index to count - 1, so passing the size selects the last tab, which
        // matches the initial year label.
        idViewpager.setCurrentItem(fragments.size());
        idViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvTimeYear.setText(list.get(position).getYearText());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
