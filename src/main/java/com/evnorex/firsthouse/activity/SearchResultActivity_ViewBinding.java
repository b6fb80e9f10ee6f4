/*
 * Binds the three view fields of SearchResultActivity by resource id through ButterKnife and
 * clears them on unbind. No click listeners are attached, so unbind only nulls fields, and it may
 * be called once.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  @UiThread public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Views are looked up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.listviewSearchResult = Utils.findRequiredViewAsType(source, R.id.listview_search_result, "field 'listviewSearchResult'", ListView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    target.textKeywords = Utils.findRequiredViewAsType(source, R.id.text_keywords, "field 'textKeywords'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    SearchResultActivity target = this.target;
    // A repeated unbind throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listviewSearchResult = null;
    target.progressActivity = null;
    target.textKeywords = null;
  }
}
