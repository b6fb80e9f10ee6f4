/*
 * Loads a list of columns from a server URL and shows each column as a tab with its own page.
 * onCreate calls loadColumns, and a successful response reaches setupTabs. setupTabs adds one
 * styled text tab and one fragment per column, in the same order, so tab index equals page index.
 * Pager swipes and tab taps update each other and restyle the tabs. Subclasses can override
 * getTitleText, getColumnUrl and createFragment to change the title, the source URL and the
 * fragment made per column.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.HouseColumnEntity;
import com.evnorex.firsthouse.fragment.NewHouseColumnFragment;
import com.evnorex.firsthouse.fragment.WebViewFragment;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewHouseColumnActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_tablyout)
    TabLayout idTablyout;
    @BindView(R.id.ry_tablyout)
    RelativeLayout ryTablyout;
    @BindView(R.id.view_pager_list)
    ViewPager viewPager;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;

    /**
     * The same list instance goes to ColumnPagerAdapter. Entry i is the page for tab i.
     */
    protected List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newhouse_column;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getTitleText());
        loadColumns();
    }

    protected String getTitleText() {
        return getString(R.string.newhouse_column);
    }

    /**
     * A column with a non-empty URL becomes a WebViewFragment for that URL. Any other column
     * becomes a NewHouseColumnFragment keyed by its category id and name.
     */
    protected BaseFragment createFragment(HouseColumnEntity entity) {
        BaseFragment fragment;
        if (!TextUtils.isEmpty(entity.getUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.webUrl, entity.getUrl());
            fragment = WebViewFragment.newInstance(bundle);
        } else {
            fragment = NewHouseColumnFragment.newInstance(entity.getCateid(), entity.getCatename());
        }
        return fragment;
    }

    private void setupTabs(List<HouseColumnEntity> houseColumnEntities) {
        for (int i = 0; i < houseColumnEntities.size(); i++) {
            TabLayout.Tab tab = idTablyout.newTab();
            TextView textView = new TextView(this);
            textView.setText(houseColumnEntities.get(i).getCatename());
            // Appends two full-width spaces to the last tab's label, which widens that tab.
            if (i == houseColumnEntities.size() - 1) {
                textView.append("　　");
            }
            updateTabStyle(textView, false);
            tab.setCustomView(textView);
            idTablyout.addTab(tab);
            fragments.add(createFragment(houseColumnEntities.get(i)));
        }
        ColumnPagerAdapter columnPagerAdapter = new ColumnPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(columnPagerAdapter);
        // Swipes select the matching tab, and the tab listener below moves the pager, so both
        // directions stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(idTablyout));
        idTablyout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view is always the TextView set in setupTabs, so this cast holds.
                TextView tabText = (TextView) tab.getCustomView();
                updateTabStyle(tabText, true);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabText = (TextView) tab.getCustomView();
                updateTabStyle(tabText, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The start tab comes from the intent extra "position" and defaults to 0. A value at or
        // beyond the column count, such as 5 with 3 columns, skips the explicit selection.
        int tabPosition = 0;
        if (getIntent().getExtras() != null) {
            tabPosition = getIntent().getExtras().getInt("position", 0);
        }
        if (tabPosition < houseColumnEntities.size()) {
            // TabLayout selects the first tab as it is added, before the listener exists. For
            // position 0, select() then only fires onTabReselected, which does nothing, so the
            // highlight must be applied here directly.
            updateTabStyle((TextView) idTablyout.getTabAt(tabPosition).getCustomView(), true);
            idTablyout.getTabAt(tabPosition).select();
        }
    }

    /**
     * A selected tab gets 17sp text in text_ffb950, and an unselected tab gets 15sp text in
     * text_333333.
     */
    private void updateTabStyle(TextView textView, boolean isSelect) {
        if (isSelect) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            textView.setTextColor(ContextCompat.getColor(this, R.color.text_ffb950));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(ContextCompat.getColor(this, R.color.text_333333));
        }

    }

    /**
     * Serves the fragments list by index. Page titles are empty because each tab shows its own
     * custom TextView.
     */
    class ColumnPagerAdapter extends FragmentPagerAdapter {

        List<BaseFragment> fragments;

        ColumnPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public BaseFragment getFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    protected String getColumnUrl() {
        return ApiConfig.newhouseThemeUrl();
    }

    /**
     * While loading, the progress view shows. Success hides it and reveals the tabs. Failure hides
     * the tabs and shows an error whose tap runs this method again.
     */
    private void loadColumns() {
        PostRequest request = OkGo.post(getColumnUrl()).tag(this);
        request.execute(new LoadingCallback<BaseResponse<List<HouseColumnEntity>>>(this) {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressActivity.showLoading();
            }

            @Override
            public void onSuccess(BaseResponse<List<HouseColumnEntity>> listBaseResponse, Call call, Response response) {
                progressActivity.setVisibility(View.GONE);
                ryTablyout.setVisibility(View.VISIBLE);
                setupTabs(listBaseResponse.data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressActivity.setVisibility(View.VISIBLE);
                ryTablyout.setVisibility(View.GONE);
                progressActivity.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadColumns();
                    }
                });
            }


        });
    }
}
