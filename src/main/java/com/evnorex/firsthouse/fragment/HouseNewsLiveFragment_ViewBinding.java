/*
 * Connects the fragment's annotated view fields to views found by id in the inflated layout, and
 * clears them again. The constructor fails if a required view is missing or has the wrong type.
 * unbind nulls every field it set and can succeed only once.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HouseNewsLiveFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so that method can null the fields; a null value marks the binding as
   * already cleared.
   */
  private HouseNewsLiveFragment target;

  @UiThread
  public HouseNewsLiveFragment_ViewBinding(HouseNewsLiveFragment target, View source) {
    this.target = target;

    // Each lookup carries the field name, which is used in the failure message when the id is
    // absent or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.btnCreateLive = Utils.findRequiredViewAsType(source, R.id.btn_create_live, "field 'btnCreateLive'", FloatingActionButton.class);
    target.ivNewsListPic = Utils.findRequiredViewAsType(source, R.id.iv_news_list_pic, "field 'ivNewsListPic'", ImageView.class);
    target.ivAdClose = Utils.findRequiredViewAsType(source, R.id.iv_ad_close, "field 'ivAdClose'", ImageView.class);
    target.flAdClose = Utils.findRequiredViewAsType(source, R.id.fl_ad_close, "field 'flAdClose'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseNewsLiveFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressActivity = null;
    target.refreshLayout = null;
    target.btnCreateLive = null;
    target.ivNewsListPic = null;
    target.ivAdClose = null;
    target.flAdClose = null;
  }
}
