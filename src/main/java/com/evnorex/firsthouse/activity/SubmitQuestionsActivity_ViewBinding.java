/*
 * Wires SubmitQuestionsActivity's toolbar, app bar, title line, description field, type grid and
 * submit button to the views in its layout by id, and clears those fields on unbind.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.GridViewToScrollView;

public class SubmitQuestionsActivity_ViewBinding implements Unbinder {
  private SubmitQuestionsActivity target;

  @UiThread
  public SubmitQuestionsActivity_ViewBinding(SubmitQuestionsActivity target) {
    // With no source given, the window's decor view is searched, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitQuestionsActivity_ViewBinding(SubmitQuestionsActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws, and the message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // The title line only has to exist; it is kept as a plain View.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.editInfo = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'editInfo'", EditText.class);
    target.gridViewToScrollView = Utils.findRequiredViewAsType(source, R.id.gridViewToScrollView, "field 'gridViewToScrollView'", GridViewToScrollView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitQuestionsActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are all null and must not be used.
    target.toolbar = null;
    target.appBar = null;
    target.viewTitleLine = null;
    target.editInfo = null;
    target.gridViewToScrollView = null;
    target.btnSubmit = null;
  }
}
