/*
 * Binds the answer-center screen's views into the fields of an AnswerCenterActivity and clears
 * them again. The constructor looks up each view by id under a root view and casts it to the
 * field's type. unbind() nulls the same nine fields. The binding holds the target until unbind(),
 * which may run only once: a second call finds the target null and throws.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ListViewToScrollView;

public class AnswerCenterActivity_ViewBinding implements Unbinder {
  private AnswerCenterActivity target;

  @UiThread
  public AnswerCenterActivity_ViewBinding(AnswerCenterActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // activity's content. A missing or wrongly typed view fails here with an exception naming the
    // field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerCenterActivity_ViewBinding(AnswerCenterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewToScrollView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ryMore = Utils.findRequiredViewAsType(source, R.id.ry_more, "field 'ryMore'", RelativeLayout.class);
    target.ivArrowMore = Utils.findRequiredViewAsType(source, R.id.iv_arrow_more, "field 'ivArrowMore'", ImageView.class);
    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the fields can still be cleared after the member is nulled.
    AnswerCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewTitleLine = null;
    target.appBar = null;
    target.listview = null;
    target.scrollView = null;
    target.ryMore = null;
    target.ivArrowMore = null;
    target.tvSuggest = null;
    target.tvSearch = null;
  }
}
