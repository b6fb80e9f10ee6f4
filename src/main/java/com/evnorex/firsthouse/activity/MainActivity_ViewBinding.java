/*
 * Connects MainActivity's view fields to views in a layout and later releases them. One
 * constructor uses the activity window's decor view as the root. The other takes any root view,
 * stores the activity and fills twenty-two fields by id lookup. unbind is meant to run once after
 * binding: it drops the stored activity and sets every bound field back to null.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null here to detect a second call.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Delegates with the window's decor view, so ids are searched across the whole window content;
    // the activity's window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class stops construction with an
    // exception whose message names the quoted field. Lookups run in the order listed, so the
    // first absent view reported is the earliest one in this list.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tabMenuHome = Utils.findRequiredViewAsType(source, R.id.tab_menu_home, "field 'tabMenuHome'", TextView.class);
    target.tabMenuHomeNum = Utils.findRequiredViewAsType(source, R.id.tab_menu_home_num, "field 'tabMenuHomeNum'", TextView.class);
    target.lyTabMenuHome = Utils.findRequiredViewAsType(source, R.id.ly_tab_menu_home, "field 'lyTabMenuHome'", LinearLayout.class);
    target.ivSeekHouse = Utils.findRequiredViewAsType(source, R.id.iv_seek_house, "field 'ivSeekHouse'", ImageView.class);
    target.tabMenuSeekHouse = Utils.findRequiredViewAsType(source, R.id.tab_menu_seek_house, "field 'tabMenuSeekHouse'", TextView.class);
    target.tabMenuSeekHouseNum = Utils.findRequiredViewAsType(source, R.id.tab_menu_seek_house_num, "field 'tabMenuSeekHouseNum'", TextView.class);
    target.lyTabMenuSeekHouse = Utils.findRequiredViewAsType(source, R.id.ly_tab_menu_seek_house, "field 'lyTabMenuSeekHouse'", LinearLayout.class);
    target.ivSeeRoll = Utils.findRequiredViewAsType(source, R.id.iv_see_roll, "field 'ivSeeRoll'", ImageView.class);
    target.tabMenuSeeRoll = Utils.findRequiredViewAsType(source, R.id.tab_menu_see_roll, "field 'tabMenuSeeRoll'", TextView.class);
    target.tabMenuSeeRollNum = Utils.findRequiredViewAsType(source, R.id.tab_menu_see_roll_num, "field 'tabMenuSeeRollNum'", TextView.class);
    target.lyTabMenuSeeRoll = Utils.findRequiredViewAsType(source, R.id.ly_tab_menu_see_roll, "field 'lyTabMenuSeeRoll'", LinearLayout.class);
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    target.tabMenuMy = Utils.findRequiredViewAsType(source, R.id.tab_menu_my, "field 'tabMenuMy'", TextView.class);
    // Bound as an ImageView, unlike the TextView labels of the other tabs, so the layout must
    // declare a matching view class for this id.
    target.tabMenuMyPartner = Utils.findRequiredViewAsType(source, R.id.tab_menu_my_partner, "field 'tabMenuMyPartner'", ImageView.class);
    target.lyTabMenuMy = Utils.findRequiredViewAsType(source, R.id.ly_tab_menu_my, "field 'lyTabMenuMy'", LinearLayout.class);
    // Kept as the unexpanded ViewStub; nothing here inflates it.
    target.vsGuide = Utils.findRequiredViewAsType(source, R.id.vs_guide, "field 'vsGuide'", ViewStub.class);
    // The layout view for this id must be a ProgressBar, since the cast follows the class given
    // here.
    target.ivHomeRefresh = Utils.findRequiredViewAsType(source, R.id.iv_home_refresh, "field 'ivHomeRefresh'", ProgressBar.class);
    target.flHome = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'flHome'", FrameLayout.class);
    target.ivTabActivity = Utils.findRequiredViewAsType(source, R.id.iv_tab_activity, "field 'ivTabActivity'", ImageView.class);
    target.lyTabMenuActivity = Utils.findRequiredViewAsType(source, R.id.ly_tab_menu_activity, "field 'lyTabMenuActivity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Because target was cleared on the first call, a second call fails here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity; the local copy is
    // still used below.
    this.target = null;

    // After this block any access to these fields from the activity sees null.
    target.fragmentContainer = null;
    target.ivHome = null;
    target.tabMenuHome = null;
    target.tabMenuHomeNum = null;
    target.lyTabMenuHome = null;
    target.ivSeekHouse = null;
    target.tabMenuSeekHouse = null;
    target.tabMenuSeekHouseNum = null;
    target.lyTabMenuSeekHouse = null;
    target.ivSeeRoll = null;
    target.tabMenuSeeRoll = null;
    target.tabMenuSeeRollNum = null;
    target.lyTabMenuSeeRoll = null;
    target.ivMy = null;
    target.tabMenuMy = null;
    target.tabMenuMyPartner = null;
    target.lyTabMenuMy = null;
    target.vsGuide = null;
    target.ivHomeRefresh = null;
    target.flHome = null;
    target.ivTabActivity = null;
    target.lyTabMenuActivity = null;
  }
}
