/*
 * Second-hand house list screen: a search title bar above a SecondHandHouseListFragment. The
 * intent's extras seed the title keyword and village id, and when the fragment is first created it
 * receives those same extras as its arguments. Tapping the title opens CommonSearchActivity for a
 * result, or returns the keyword to the caller when the screen was launched with type 1.
 * onActivityResult then either re-applies the returned keyword and refreshes the list, or hands a
 * subway and station to the fragment. The map button switches between this screen and the map
 * search.
 */
package com.evnorex.firsthouse.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.fragment.SecondHandHouseListFragment;
import com.evnorex.firsthouse.views.TextViewWithIcon;
import com.umeng.analytics.MobclickAgent;

public class SecondHandHouseListActivity extends BaseActivity {


  /**
   * Set from the "villageid" extra and reset to "" when the search text is deleted.
   */
  private String villageId;

  public String getVillageId() {
    return villageId;
  }

  @BindView(R.id.tv_title_search) TextViewWithIcon tvTitleSearch;
  @BindView(R.id.tv_map) TextView tvMap;
  @BindView(R.id.container) FrameLayout container;

  private SecondHandHouseListFragment listFragment;

  @Override protected int getLayoutId() {
    return R.layout.activity_new_house_list;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startAction("");
    this.tvTitleSearch.setHint(AppConfig.searchHintTextAlt);
    // Runs before the fragment is created, so newInstance receives the keyword that has just been
    // placed in the title.
    applyIntentSearch(getIntent());
    listFragment = (SecondHandHouseListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    if (listFragment == null) {
      listFragment = SecondHandHouseListFragment.newInstance(this.tvTitleSearch.getText().toString(), true);
      listFragment.setArguments(getIntent().getExtras());
      getSupportFragmentManager().beginTransaction().add(R.id.container, listFragment).commit();
    }

    //点击删除按钮：清空关联的 VillageId 并重新打开搜索
    this.tvTitleSearch.setDeleteCallback(new TextViewWithIcon.DeleteCallback() {
      @Override public void onDelete() {
        // Deleting the text drops the village filter, then reopens the search, which refreshes the
        // list on the default path.
        SecondHandHouseListActivity.this.villageId = "";
        openSearch(true);
      }
    });
  }

  @OnClick({ R.id.left_ib, R.id.tv_map, R.id.tv_title_search }) public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.left_ib:
        finish();
        break;
      case R.id.tv_map:
        MobclickAgent.onEvent(this, "secondaryHouseMapClickEvent");
        // When "fromType" is present the screen was opened from the map, so finishing returns
        // there instead of stacking another map screen.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("fromType")) {
          finish();
        } else {
          Bundle bundle = new Bundle();
          // A fromType of 2 tells the map screen that it was opened from this list.
          bundle.putInt("fromType", 2);
          openActivity(MapSearchHouseActivity.class, bundle);
        }
        break;
      case R.id.tv_title_search:
        MobclickAgent.onEvent(this, "secondaryHouseSearchClickEvent");
        openSearch(false);
        break;
      default:
        break;
    }
  }

  public void openSearch(boolean clearParam) {
    // type stays 0 without extras, and getInt also yields 0 when the key is missing, so both cases
    // take the default branch.
    int type = 0;
    if (getIntent().getExtras() != null) {
      type = getIntent().getExtras().getInt("type");
    }
    Bundle bundle = new Bundle();
    bundle.putString("searchTitle", AppConfig.searchHintTextAlt);
    bundle.putString("keyword", getKeyword());
    switch (type) {
      case 1:
        // For type 1 the keyword goes back to the caller as the result, instead of a new search
        // screen being opened.
        this.finishWithResult(Activity.RESULT_OK, bundle);
        break;
      default:
        bundle.putInt("type", 3);
        // Request code 1; the answer arrives in onActivityResult.
        openActivityForResult(CommonSearchActivity.class, 1, bundle);
        if (clearParam) {
          // The list refreshes right away with the cleared village filter while the search screen
          // opens.
          listFragment.autoRefresh();
        }
        break;
    }
  }

  public String applyIntentSearch(Intent intent) {
    this.tvTitleSearch.setText("");
    this.tvTitleSearch.setHint(AppConfig.searchHintTextAlt);
    Bundle data = null;
    if (intent != null && intent.getExtras() != null) {
      data = intent.getExtras();
    }
    // With no extras, or with a non-empty subway id, the title stays cleared and an empty keyword
    // is returned.
    if (data == null) {
      return "";
    } else if (data.containsKey("subwayid")
        && !TextUtils.isEmpty(data.getString("subwayid"))) {
      return "";
    } else {
      if (data.containsKey("keyword")) {
        // A missing key leaves the title empty and villageId unchanged.
        this.tvTitleSearch.setText(intent.getExtras().getString("keyword"));
      }
      if (data.containsKey("villageid")) {
        villageId = intent.getExtras().getString("villageid");
      }
      return getKeyword();
    }
  }

  public String getKeyword() {
    return this.tvTitleSearch.getText().toString();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == Activity.RESULT_OK) {
      String subwayId = null;

      Bundle bundle = data.getExtras();
      if (bundle != null && bundle.containsKey("subwayid")) {
        subwayId = bundle.getString("subwayid");
      }
      // Without a subway id the result is treated as a keyword search: it is re-applied to the
      // title and the list reloads. Otherwise the subway and station ids go straight to the
      // fragment, and the title is left as it is.
      if (TextUtils.isEmpty(subwayId)) {
        this.applyIntentSearch(data);
        listFragment.autoRefresh();
      } else {
        listFragment.searchBySubway(subwayId, bundle.getString("stationid"));
      }
    }
  }
}
