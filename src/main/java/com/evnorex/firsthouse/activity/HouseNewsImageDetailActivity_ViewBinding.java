/*
 * Wires the image-detail activity's view fields to views found in its layout by id, and clears
 * them again. The constructor looks up each required view, checks its type and stores it in the
 * matching activity field. unbind nulls those same fields and refuses a second call. The
 * one-argument constructor searches the window's decor view, so the activity's content view must
 * already be set when it runs.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.SuperTextView;

public class HouseNewsImageDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private HouseNewsImageDetailActivity target;

  @UiThread
  public HouseNewsImageDetailActivity_ViewBinding(HouseNewsImageDetailActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be inflated or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseNewsImageDetailActivity_ViewBinding(HouseNewsImageDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view is not of the given class. A layout change therefore fails here instead of as a later
    // NullPointerException.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llCooperationPanel = Utils.findRequiredViewAsType(source, R.id.ll_cooperationPanel, "field 'llCooperationPanel'", LinearLayout.class);
    target.ivCooperationAvatar = Utils.findRequiredViewAsType(source, R.id.iv_cooperationAvatar, "field 'ivCooperationAvatar'", ImageView.class);
    target.ivAuthenticationType = Utils.findRequiredViewAsType(source, R.id.iv_authenticationType, "field 'ivAuthenticationType'", ImageView.class);
    target.tvCooperationName = Utils.findRequiredViewAsType(source, R.id.tv_cooperationName, "field 'tvCooperationName'", TextView.class);
    target.stvFollow = Utils.findRequiredViewAsType(source, R.id.stv_follow, "field 'stvFollow'", SuperTextView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ibComment = Utils.findRequiredViewAsType(source, R.id.ib_comment, "field 'ibComment'", ImageButton.class);
    target.ibCollect = Utils.findRequiredViewAsType(source, R.id.ib_collect, "field 'ibCollect'", ImageButton.class);
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_commentCount, "field 'tvCommentCount'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseNewsImageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind fail at the check above.
    this.target = null;

    // After this, the activity holds no references to the old views.
    target.toolbar = null;
    target.llCooperationPanel = null;
    target.ivCooperationAvatar = null;
    target.ivAuthenticationType = null;
    target.tvCooperationName = null;
    target.stvFollow = null;
    target.progressActivity = null;
    target.viewPager = null;
    target.tvDesc = null;
    target.tvComment = null;
    target.ibComment = null;
    target.ibCollect = null;
    target.ibShare = null;
    target.tvCommentCount = null;
    target.bottomLayout = null;
  }
}
