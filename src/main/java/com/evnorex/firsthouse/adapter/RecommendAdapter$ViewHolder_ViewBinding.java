/*
 * Looks up the seven views of one recommendation-group row by id: the time, title, delete icon,
 * inner house list, the two rating radios and their RadioGroup. It stores them in that row's
 * ViewHolder for the adapter to read, and unbind clears them again. The constructor must finish
 * before any field is used, and unbind succeeds only once.
 */
package com.evnorex.firsthouse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.DrawableCenterRadio;
import com.evnorex.firsthouse.views.ListViewToScrollView;

public class RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.ViewHolder target;

  @UiThread
  public RecommendAdapter$ViewHolder_ViewBinding(RecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is absent or the view has a
    // different type.
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // The inner list must be a ListViewToScrollView, the type the adapter declares for it.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListViewToScrollView.class);
    // Both rating buttons are typed as DrawableCenterRadio, and the RadioGroup looked up below is
    // the one whose checks the adapter changes.
    target.checkSatisfy = Utils.findRequiredViewAsType(source, R.id.check_satisfy, "field 'checkSatisfy'", DrawableCenterRadio.class);
    target.checkUnsatisfy = Utils.findRequiredViewAsType(source, R.id.check_unsatisfy, "field 'checkUnsatisfy'", DrawableCenterRadio.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTime = null;
    target.ivDelete = null;
    target.textTitle = null;
    target.listView = null;
    target.checkSatisfy = null;
    target.checkUnsatisfy = null;
    target.radioGroup = null;
  }
}
