/*
 * Opens one local news category on a single-fragment screen. onCreate takes the menu entry from
 * the "info" extra and shows its text as the title. On first creation it adds a special-list
 * fragment to the container for menu id 22, or a general news fragment for any other id.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.entity.HouseNewsHeaderMenu;
import com.evnorex.firsthouse.fragment.HouseNewsFragment;
import com.evnorex.firsthouse.fragment.HouseNewsSpecialListFragment;

public class HouseNewsLocalClassListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.container)
    FrameLayout container;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires extras carrying a serializable "info" menu entry.
        Bundle extras = getIntent().getExtras();
        HouseNewsHeaderMenu.MenuSonListEntity info = (HouseNewsHeaderMenu.MenuSonListEntity) extras.getSerializable("info");
        setToolbarTitle(info.getMenuText());

        // Skipping this when state is restored stops a second fragment from being added on top of
        // the one the fragment manager brings back, for example after rotation.
        if (savedInstanceState == null && info.getMenuId() == 22) {
            HouseNewsSpecialListFragment fragment = HouseNewsSpecialListFragment.newInstance(null, info.getMenuId(), false, "",
                    "", false);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        } else if (savedInstanceState == null) {
            HouseNewsFragment fragment = HouseNewsFragment.newInstance(null, info.getMenuId(), false, "",
                    "");
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }

    }
}
