/*
 * Connects the second entrust form's layout to a HouseEntrustTwoFragment. The constructor looks up
 * the input fields, the verification-code row, the photo grid and two clickable views by id, and
 * stores them in the fragment's fields. Taps on the get-code text and the commit button both go to
 * the fragment's onClick, which tells them apart by id. unbind must follow the constructor exactly
 * once; it nulls all eight fields and removes both listeners.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class HouseEntrustTwoFragment_ViewBinding implements Unbinder {
  private HouseEntrustTwoFragment target;

  /**
   * Raw View references kept only for the two clickable views, so unbind can detach their
   * listeners.
   */
  private View tvGetVerifyCodeView;

  private View btnCommitView;

  @UiThread
  public HouseEntrustTwoFragment_ViewBinding(final HouseEntrustTwoFragment target, View source) {
    this.target = target;

    View view;
    // Plain fields need only a lookup and a cast; ButterKnife throws if the id is missing or the
    // view has another type.
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.rlGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.rl_getVerifyCode, "field 'rlGetVerifyCode'", RelativeLayout.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifyCode, "field 'etVerifyCode'", EditText.class);
    // Fetched untyped first so the same instance can be cast into the field and also kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    tvGetVerifyCodeView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not ask for the code
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // The same debouncing applies to commit, so one double tap does not start two uploads or two
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The photo grid is only stored; the fragment sets its layout manager and adapter afterwards.
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseEntrustTwoFragment target = this.target;
    // A second unbind fails here; target is nulled right after, so only the first call clears
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editMoney = null;
    target.editName = null;
    target.editPhone = null;
    target.rlGetVerifyCode = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.btnCommit = null;
    target.rvPic = null;

    // Listeners capture the fragment, so they are removed explicitly; nulling the fields alone
    // would leave it reachable from the views.
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
