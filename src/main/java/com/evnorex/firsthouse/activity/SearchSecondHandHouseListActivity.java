/*
 * Hosts a SecondHandHouseListResultFragment that is filtered either by village id or by keyword,
 * chosen from the "type" extra, and shows the keyword in the title bar. Tapping the title closes
 * the screen.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.fragment.SecondHandHouseListResultFragment;

public class SearchSecondHandHouseListActivity extends BaseActivity {

  /**
   * Values of the "type" extra: 1 passes "villageid" to the fragment as its first argument, and 2
   * passes "keyword" as its second.
   */
  public static final int TYPE_VILLAGE = 1;
  public static final int TYPE_KEYWORD = 2;

  @BindView(R.id.text_keywords) TextView textKeywords;

  @Override protected int getLayoutId() {
    return R.layout.activity_search_secondhandhouselist;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bundle = getIntent().getExtras();

    // A fragment already in the container, for example after the activity is recreated, is reused
    // instead of being built again.
    SecondHandHouseListResultFragment fragment =
        (SecondHandHouseListResultFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    switch (bundle.getInt("type", 0)) {
      case TYPE_VILLAGE:
        if (fragment == null) {
          fragment = SecondHandHouseListResultFragment.newInstance(bundle.getString("villageid"), null, null);
        }
        break;
      case TYPE_KEYWORD:
        if (fragment == null) {
          fragment = SecondHandHouseListResultFragment.newInstance(null, bundle.getString("keyword"), null);
        }
    }
    // The isAdded check keeps a reused fragment from being added to the container a second time.
    if (!fragment.isAdded()) getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    startAction("");
    // The title shows the "keyword" extra even for village searches.
    this.textKeywords.setText(bundle.getString("keyword"));
    //点击关键词返回上一个Activity
    this.textKeywords.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
  }

  @Override
  public void applyExitAnimation() {
    overridePendingTransition(R.anim.umeng_socialize_fade_in, R.anim.umeng_socialize_fade_out);
  }
}
