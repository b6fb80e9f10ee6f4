/*
 * Connects PersonalInfoActivity's annotated fields and its onClick handler to the views of its
 * layout. The constructor looks up each id under the source view, checks its type and stores it in
 * the matching field. For the seven clickable ids it also attaches a DebouncingOnClickListener
 * that forwards to target.onClick, and keeps that view in a private field. unbind reverses all of
 * this by clearing the activity's fields and those listeners, and it may be called only once.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private PersonalInfoActivity target;

  /**
   * Views that received listeners, kept so unbind can detach them after the activity's fields are
   * nulled.
   */
  private View viewUserHead;

  private View viewUserName;

  private View viewUserSex;

  private View viewModifyPw;

  private View viewMan;

  private View viewWoman;

  /**
   * btn_commit has no field on the activity, so this is the only reference the binder holds to it.
   */
  private View viewCommit;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws with the given description when the id is absent, instead of
    // leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.ivPersonalUserHead = Utils.findRequiredViewAsType(source, R.id.iv_personal_user_head, "field 'ivPersonalUserHead'", ImageView.class);
    // Each clickable row is looked up once; the same view is cast for the field and used as the
    // listener target.
    view = Utils.findRequiredView(source, R.id.ll_personal_user_head, "field 'llPersonalUserHead' and method 'onClick'");
    target.llPersonalUserHead = Utils.castView(view, R.id.ll_personal_user_head, "field 'llPersonalUserHead'", LinearLayout.class);
    viewUserHead = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity's
    // single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPersonalUserName = Utils.findRequiredViewAsType(source, R.id.tv_personal_user_name, "field 'tvPersonalUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_personal_user_name, "field 'llPersonalUserName' and method 'onClick'");
    target.llPersonalUserName = Utils.castView(view, R.id.ll_personal_user_name, "field 'llPersonalUserName'", LinearLayout.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPersonalUserSex = Utils.findRequiredViewAsType(source, R.id.tv_personal_user_sex, "field 'tvPersonalUserSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_personal_user_sex, "field 'llPersonalUserSex' and method 'onClick'");
    target.llPersonalUserSex = Utils.castView(view, R.id.ll_personal_user_sex, "field 'llPersonalUserSex'", LinearLayout.class);
    viewUserSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPersonalUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_personal_user_phone, "field 'tvPersonalUserPhone'", TextView.class);
    target.ivPhoneArrow = Utils.findRequiredViewAsType(source, R.id.iv_phone_arrow, "field 'ivPhoneArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_personal_modify_pw, "field 'llPersonalModifyPw' and method 'onClick'");
    target.llPersonalModifyPw = Utils.castView(view, R.id.ll_personal_modify_pw, "field 'llPersonalModifyPw'", LinearLayout.class);
    viewModifyPw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
    target.ivSexMan = Utils.findRequiredViewAsType(source, R.id.iv_sex_man, "field 'ivSexMan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_man, "field 'rlMan' and method 'onClick'");
    target.rlMan = Utils.castView(view, R.id.rl_man, "field 'rlMan'", RelativeLayout.class);
    viewMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSexWoman = Utils.findRequiredViewAsType(source, R.id.iv_sex_woman, "field 'ivSexWoman'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_woman, "field 'rlWoman' and method 'onClick'");
    target.rlWoman = Utils.castView(view, R.id.rl_woman, "field 'rlWoman'", RelativeLayout.class);
    viewWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    // Bound for the click only; the description names just the method because no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A repeat call fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.viewTitleLine = null;
    target.ivPersonalUserHead = null;
    target.llPersonalUserHead = null;
    target.tvPersonalUserName = null;
    target.llPersonalUserName = null;
    target.tvPersonalUserSex = null;
    target.llPersonalUserSex = null;
    target.tvPersonalUserPhone = null;
    target.ivPhoneArrow = null;
    target.llPersonalModifyPw = null;
    target.viewCover = null;
    target.ivSexMan = null;
    target.rlMan = null;
    target.ivSexWoman = null;
    target.rlWoman = null;
    target.bottomSheet = null;

    // Listeners are removed through the stored views because the activity's fields were just
    // cleared.
    viewUserHead.setOnClickListener(null);
    viewUserHead = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewUserSex.setOnClickListener(null);
    viewUserSex = null;
    viewModifyPw.setOnClickListener(null);
    viewModifyPw = null;
    viewMan.setOnClickListener(null);
    viewMan = null;
    viewWoman.setOnClickListener(null);
    viewWoman = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
