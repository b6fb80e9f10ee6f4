/*
 * Shows one of two live lists. A "type" extra of 2 selects the user's own lives, and any other
 * value, or no extras at all, selects the general live room list. The choice sets both the toolbar
 * title and the fragment that fills the container.
 */
package com.evnorex.firsthouse.activity.live;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.fragment.LiveMyListFragment;
import com.evnorex.firsthouse.fragment.LiveNormalListFragment;

/**
 * 直播列表：type 1 直播间，type 2 我的直播
 */
public class LiveNormalListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.container)
    FrameLayout container;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Missing extras and a missing key both fall back to 1, the general list.
        int type = extras != null ? extras.getInt("type", 1) : 1;
        setToolbarTitle(type == 2 ? "我的直播" : "直播间");
        // After recreation the fragment manager restores the earlier fragment, so adding one again
        // would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, type == 2 ? LiveMyListFragment.newInstance() : LiveNormalListFragment.newInstance())
                    .commit();
        }
    }
}
