/*
 * Connects CommonSearchActivity's search field and right-hand text view, and gives three views
 * debounced click listeners that call the activity's onClick. The clicked views are stored so
 * unbind can detach their listeners as well as null the fields.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.EditTextWithIcon;

public class CommonSearchActivity_ViewBinding implements Unbinder {
  private CommonSearchActivity target;

  /**
   * Kept only so unbind can remove the click listeners; ib_back has a listener here but no field
   * in the activity.
   */
  private View viewEditSearch;
  private View viewTextRightCancle;
  private View viewIbBack;

  @UiThread public CommonSearchActivity_ViewBinding(CommonSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonSearchActivity_ViewBinding(final CommonSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onClick'");
    // Casts the found view to EditTextWithIcon and throws, naming the field, if it is some other
    // class.
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditTextWithIcon.class);
    viewEditSearch = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_right_cancle, "field 'textRightCancle' and method 'onClick'");
    target.textRightCancle = Utils.castView(view, R.id.text_right_cancle, "field 'textRightCancle'", TextView.class);
    viewTextRightCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ib_back is only looked up to attach the click listener; nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    CommonSearchActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.textRightCancle = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous callbacks.
    viewEditSearch.setOnClickListener(null);
    viewEditSearch = null;
    viewTextRightCancle.setOnClickListener(null);
    viewTextRightCancle = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
