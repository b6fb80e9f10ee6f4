/*
 * Binds AdviceFeedBackActivity's @BindView fields. It finds each id in a source view, checks its
 * type and assigns it to the field. unbind nulls every bound field and may run only once.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ContainsEmojiEditText;

public class AdviceFeedBackActivity_ViewBinding implements Unbinder {
  private AdviceFeedBackActivity target;

  @UiThread
  public AdviceFeedBackActivity_ViewBinding(AdviceFeedBackActivity target) {
    // Defaults the source to the window's decor view, which needs the activity's layout to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceFeedBackActivity_ViewBinding(AdviceFeedBackActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    // The layout must declare this id as a ContainsEmojiEditText, or the typed lookup fails.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", ContainsEmojiEditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // initView uses this RecyclerView for the image grid, so it must be bound before initView
    // runs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceFeedBackActivity target = this.target;
    // Throws if unbind has already run, which guards against clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.viewTitleLine = null;
    target.editContent = null;
    target.editPhone = null;
    target.tvSubmit = null;
    target.recyclerView = null;
  }
}
