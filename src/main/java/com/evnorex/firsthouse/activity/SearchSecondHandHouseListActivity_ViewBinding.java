/*
 * Binds the single title TextView of SearchSecondHandHouseListActivity through ButterKnife and
 * nulls it on unbind, which may run only once.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class SearchSecondHandHouseListActivity_ViewBinding implements Unbinder {
  private SearchSecondHandHouseListActivity target;

  @UiThread public SearchSecondHandHouseListActivity_ViewBinding(SearchSecondHandHouseListActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public SearchSecondHandHouseListActivity_ViewBinding(SearchSecondHandHouseListActivity target,
      View source) {
    this.target = target;

    target.textKeywords = Utils.findRequiredViewAsType(source, R.id.text_keywords, "field 'textKeywords'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    SearchSecondHandHouseListActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textKeywords = null;
  }
}
