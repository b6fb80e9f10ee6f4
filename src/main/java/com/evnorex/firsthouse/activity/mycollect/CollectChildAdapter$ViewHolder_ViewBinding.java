/*
 * Fills the five view fields of a CollectChildAdapter.ViewHolder from one row's view, and clears
 * them again in unbind. The constructor runs once for each new row. unbind may be called only
 * once, since its target is cleared the first time.
 */
package com.evnorex.firsthouse.activity.mycollect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.MyTextView;

public class CollectChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectChildAdapter.ViewHolder target;

  @UiThread
  public CollectChildAdapter$ViewHolder_ViewBinding(CollectChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The two line views are declared as plain View, so they are fetched without a type cast; a
    // missing id still throws.
    target.viewLineUp = Utils.findRequiredView(source, R.id.view_lineUp, "field 'viewLineUp'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.viewLineDown = Utils.findRequiredView(source, R.id.view_lineDown, "field 'viewLineDown'");
    // tvNews must be a MyTextView, or the typed lookup throws.
    target.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectChildAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLineUp = null;
    target.tvTime = null;
    target.ivFlag = null;
    target.viewLineDown = null;
    target.tvNews = null;
  }
}
