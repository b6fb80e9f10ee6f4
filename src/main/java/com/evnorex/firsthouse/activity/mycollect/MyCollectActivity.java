/*
 * Shows the user's collected items as five swipeable pages with a tab strip bound to the pager.
 * onCreate runs the base setup and then initView. initView builds the fragment list, attaches a
 * pager adapter over it, links the tabs and picks the starting tab from the launching intent's
 * "fromType" extra. Volume keys are handled here, so they change media volume instead of reaching
 * the default key handling.
 */
package com.evnorex.firsthouse.activity.mycollect;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.fragment.HouseNewsSpecialListFragment;
import com.evnorex.firsthouse.views.ColorTrackTabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_tablyout)
    ColorTrackTabLayout idTablyout;
    @BindView(R.id.id_viewpager)
    ViewPager idViewpager;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;


    private List<Fragment> fragments;
    /**
     * Tab titles in page order. The pager's count comes from this array, so it must keep the same
     * length and order as the fragments added in initView.
     */
    private String[] titles = {"资讯", "问答", "小区", "房源", "专题"};
    /**
     * Compared against the "fromType" intent extra to choose the first visible tab. NEWS_TAG is
     * never matched on its own and falls to the default branch, which shows tab 0 anyway.
     */
    public static final String NEWS_TAG = "newsTag";
    public static final String QA_TAG = "qaTag";
    public static final String VILLAGE_TAG = "villageTag";
    public static final String HOUSE_TAG = "houseTag";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect_list_new;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

    }

    public void initView() {
        setTitleText("我的收藏");
        viewTitleLine.setVisibility(View.GONE);
        // 设置tab为可滚动模式
        idTablyout.setTabMode(TabLayout.MODE_SCROLLABLE);
        idTablyout.setmTabTextColor(ContextCompat.getColor(this, R.color.text_333333));

        // The order of the adds fixes each page index: 0 HouseNewsCollectFragment, 1
        // QuestionCollectFragment, 2 VillageCollectFragment, 3 SecondHandCollectFragment, 4 the
        // special list. It must match the titles array and the indexes chosen below.
        fragments = new ArrayList<>();
        fragments.add(HouseNewsCollectFragment.newInstance());
        fragments.add(new QuestionCollectFragment());
        fragments.add(new VillageCollectFragment());
        fragments.add(new SecondHandCollectFragment());
        fragments.add(HouseNewsSpecialListFragment.newInstance(null, 22, false, "", "", true));

        idViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // A limit equal to the page count (5) keeps every page's fragment view alive while
        // swiping, so a page is not destroyed and rebuilt when the user leaves it and comes back.
        idViewpager.setOffscreenPageLimit(fragments.size());
        idTablyout.setupWithViewPager(idViewpager);

        // The first matching tag wins. A missing bundle, a missing extra or an unknown value all
        // fall through to tab 0, so tab 4 is reached only by the user.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && HOUSE_TAG.equals(bundle.getString("fromType"))) {
            //默认显示房源页
            idTablyout.setCurrentItem(3);
        } else if (bundle != null && VILLAGE_TAG.equals(bundle.getString("fromType"))) {
            //默认显示小区页
            idTablyout.setCurrentItem(2);
        } else if (bundle != null && QA_TAG.equals(bundle.getString("fromType"))) {
            //默认显示问答页
            idTablyout.setCurrentItem(1);
        } else {
            //默认显示资讯页
            idTablyout.setCurrentItem(0);
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both volume keys change the media stream, showing the system volume UI with a feedback
        // sound, and return true to consume the event. Only volume up also clears the video
        // player's mute flag. Every other key goes to the base handler, and its result is
        // returned.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        boolean isVolumeKey = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                GSYVideoManager.instance().setNeedMute(false);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                break;
            default:
                isVolumeKey = super.onKeyDown(keyCode, event);
                break;
        }
        return isVolumeKey;
    }

}
