/*
 * Hosts the new-house list fragment under a search title bar and handles the search, map and back
 * actions. onCreate fills the search box from the intent and reuses or adds the
 * NewHouseListFragment. Search results return through onActivityResult, which either refreshes the
 * fragment with a new keyword or switches it to a subway search. The launching intent's "type" and
 * "fromType" extras decide whether this screen opens new screens or finishes back to its caller.
 */
package com.evnorex.firsthouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.fragment.NewHouseListFragment;
import com.evnorex.firsthouse.views.TextViewWithIcon;

public class NewHouseListActivity extends BaseActivity {

    @BindView(R.id.tv_title_search)
    TextViewWithIcon tvTitleSearch;
    @BindView(R.id.tv_map)
    TextView tvMap;
    @BindView(R.id.ry_house_title)
    RelativeLayout ryHouseTitle;
    @BindView(R.id.container)
    FrameLayout container;

    private NewHouseListFragment listFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_house_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());

        // Looks for an existing fragment first, so one restored by the fragment manager after
        // recreation is reused instead of a second one being added over it.
        listFragment = (NewHouseListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (listFragment == null) {
            listFragment = new NewHouseListFragment();
            //putData
            listFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, listFragment).commit();
        }
        // 点击搜索框删除按钮时重新进入搜索
        tvTitleSearch.setDeleteCallback(new TextViewWithIcon.DeleteCallback() {
            @Override
            public void onDelete() {
                startSearch(true);
            }
        });
    }

    @OnClick({R.id.left_ib, R.id.tv_map, R.id.tv_title_search})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.left_ib:
                finish();
                break;
            case R.id.tv_title_search:
                startSearch(false);
                break;
            case R.id.tv_map:
                // Without a "fromType" extra, the map screen is opened with fromType 1; with one,
                // this screen finishes and returns to the screen that launched it.
                if (getIntent().getExtras() == null || !getIntent().getExtras().containsKey("fromType")) {
                    Bundle bundle= new Bundle();
                    bundle.putInt("fromType", 1);
                    openActivity(MapSearchHouseActivity.class,bundle);
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * 开始搜索页面
     */
    public void startSearch(boolean clear) {
        // type 1 in the extras means the caller expects the keyword back. Any other value, or no
        // extras, opens the common search screen with type 2 and request code 1.
        int intentType = 0;
        if (getIntent().getExtras() != null) {
            intentType = getIntent().getExtras().getInt("type");
        }
        Bundle bundle = new Bundle();
        bundle.putString("keyword", getKeyword());
        switch(intentType) {
            case 1 :
                // 返回原页面
                finishWithResult(RESULT_OK,bundle);
                break;
            default:
                // 跳转搜索页面
                bundle.putInt("type", 2);
                openActivityForResult(CommonSearchActivity.class,1,bundle);
                // clear is true only from the delete callback; in that case the list is also
                // refreshed while the search screen opens.
                if (clear) {
                    listFragment.autoRefresh();
                }
                break;
        }
    }

    /**
     * Resets the box to the configured hint with empty text, then copies the "keyword" extra into
     * it unless a non-empty "subwayid" is present. For example, extras with subwayid "3" and
     * keyword "park" return "", while keyword "park" alone returns "park". A null intent or
     * missing extras also return "".
     */
    public String handleIntent(Intent intent) {
        tvTitleSearch.setHint(AppConfig.searchHintText);
        tvTitleSearch.setText("");
        Bundle extras = intent == null ? null : intent.getExtras() ;
        String keyword = "";
        if (extras != null) {
            if(extras.containsKey("subwayid") && !TextUtils.isEmpty(extras.getString("subwayid"))){
                // 有地铁线路时关键字为空
            } else {
                if(extras.containsKey("keyword")){
                    tvTitleSearch.setText(extras.getString("keyword"));
                }
                keyword = getKeyword();
            }
        }
        return keyword;
    }

    public String getKeyword() {
        return tvTitleSearch.getText().toString();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is handled and only RESULT_OK matters. An empty subway id means a
        // keyword search, so the keyword is reloaded into the box before the fragment refreshes;
        // otherwise the fragment searches by subway line and station.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
			String subWayId = null;
			if(bundle!=null&&bundle.containsKey("subwayid")){
				subWayId = bundle.getString("subwayid");
			}
			if(TextUtils.isEmpty(subWayId)){
				handleIntent(data);
				listFragment.autoRefresh();
			}else{
				String stationId = bundle.getString("stationid");
				listFragment.searchBySubway(subWayId,stationId);
			}
        }
    }

}
