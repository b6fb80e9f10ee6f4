/*
 * Binds the three ListView fields of SelectPopWindow.ViewHolder to the first, sub and child list
 * views inside a given root, and clears them again on unbind.
 */
package com.evnorex.firsthouse.views.popupwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class SelectPopWindow$ViewHolder_ViewBinding implements Unbinder {
  private SelectPopWindow.ViewHolder target;

  @UiThread
  public SelectPopWindow$ViewHolder_ViewBinding(SelectPopWindow.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another view type, so the layout
    // must contain all three lists.
    target.firstListview = Utils.findRequiredViewAsType(source, R.id.first_listview, "field 'firstListview'", ListView.class);
    target.subListview = Utils.findRequiredViewAsType(source, R.id.sub_listview, "field 'subListview'", ListView.class);
    target.childListview = Utils.findRequiredViewAsType(source, R.id.child_listview, "field 'childListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPopWindow.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstListview = null;
    target.subListview = null;
    target.childListview = null;
  }
}
