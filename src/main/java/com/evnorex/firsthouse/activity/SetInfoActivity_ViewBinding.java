/*
 * Binds SetInfoActivity's toolbar, app bar, title line and nickname input to their views by id,
 * and clears them in unbind. Typed lookups cast each found view to the field's class, and a
 * missing id makes binding fail.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ContainsEmojiEditText;

public class SetInfoActivity_ViewBinding implements Unbinder {
  private SetInfoActivity target;

  @UiThread
  public SetInfoActivity_ViewBinding(SetInfoActivity target) {
    // With no source given, the activity's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetInfoActivity_ViewBinding(SetInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    // Cast to ContainsEmojiEditText, so the layout's view with this id must be of that class.
    target.etUserNameSet = Utils.findRequiredViewAsType(source, R.id.et_user_name_set, "field 'etUserNameSet'", ContainsEmojiEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetInfoActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.viewTitleLine = null;
    target.etUserNameSet = null;
  }
}
