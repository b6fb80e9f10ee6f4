/*
 * Wires the news fragment's list, pull-to-refresh layout, progress wrapper and ad views from its
 * inflated layout, and nulls every one of those fields in unbind() so the fragment holds no view
 * once its view is gone.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HouseNewsFragment_ViewBinding implements Unbinder {
  private HouseNewsFragment target;

  @UiThread
  public HouseNewsFragment_ViewBinding(HouseNewsFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the stated type; a missing or mismatched view
    // stops binding with an exception that names the field, so layout and field types must change
    // together.
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.flAdClose = Utils.findRequiredViewAsType(source, R.id.fl_ad_close, "field 'flAdClose'", FrameLayout.class);
    target.ivNewsListPic = Utils.findRequiredViewAsType(source, R.id.iv_news_list_pic, "field 'ivNewsListPic'", ImageView.class);
    target.ivAdClose = Utils.findRequiredViewAsType(source, R.id.iv_ad_close, "field 'ivAdClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseNewsFragment target = this.target;
    // target is cleared before the fields, so calling unbind() a second time throws rather than
    // running again on the same fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressActivity = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.flAdClose = null;
    target.ivNewsListPic = null;
    target.ivAdClose = null;
  }
}
