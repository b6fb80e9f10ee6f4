/*
 * Looks up every view the school detail screen needs inside a given root view and stores each in
 * the activity's fields. It also attaches click handlers to four of those views, and all four
 * route to the activity's single onViewClicked method. The constructor does all of this work at
 * once. It also keeps its own references to the clickable views so that unbind can detach their
 * listeners. unbind clears the activity's fields and listeners, and a second call throws.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.MyScrollView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SchoolDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. unbind checks for null here to tell whether the
   * bindings were already cleared.
   */
  private SchoolDetailActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still remove the listener after it has
   * nulled those fields.
   */
  private View viewIvBack;

  private View viewTvViewMap;

  private View viewIbHelp;

  private View viewTvSchoolIntro;

  @UiThread
  public SchoolDetailActivity_ViewBinding(SchoolDetailActivity target) {
    // Searches from the window's decor view, so every id below must exist somewhere in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolDetailActivity_ViewBinding(final SchoolDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type. A layout that drops one of these ids therefore fails when the screen is
    // created, not later on use.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleLayout'", RelativeLayout.class);
    // Clickable views are first looked up untyped, so the same View can be cast into the field and
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_title_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // All four listeners pass the clicked view to the same activity method, which tells them apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_title_share, "field 'ivShare'", ImageView.class);
    // titleLine is kept as a plain View, so no type check is applied to it.
    target.titleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'titleLine'");
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
    target.ivSchoolImg = Utils.findRequiredViewAsType(source, R.id.iv_schoolImg, "field 'ivSchoolImg'", ImageView.class);
    target.tvSchoolTitle = Utils.findRequiredViewAsType(source, R.id.tv_schoolTitle, "field 'tvSchoolTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_viewMap, "field 'tvViewMap' and method 'onViewClicked'");
    target.tvViewMap = Utils.castView(view, R.id.tv_viewMap, "field 'tvViewMap'", TextView.class);
    viewTvViewMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tflTags = Utils.findRequiredViewAsType(source, R.id.tfl_tags, "field 'tflTags'", TagFlowLayout.class);
    target.tvSchoolAddress = Utils.findRequiredViewAsType(source, R.id.tv_schoolAddress, "field 'tvSchoolAddress'", TextView.class);
    target.tvUpDegreeType = Utils.findRequiredViewAsType(source, R.id.tv_upDegreeType, "field 'tvUpDegreeType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_help, "field 'ibHelp' and method 'onViewClicked'");
    target.ibHelp = Utils.castView(view, R.id.ib_help, "field 'ibHelp'", ImageButton.class);
    viewIbHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schoolIntro, "field 'tvSchoolIntro' and method 'onViewClicked'");
    target.tvSchoolIntro = Utils.castView(view, R.id.tv_schoolIntro, "field 'tvSchoolIntro'", TextView.class);
    viewTvSchoolIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvNewHouseCount = Utils.findRequiredViewAsType(source, R.id.tv_newHouseCount, "field 'tvNewHouseCount'", TextView.class);
    target.rvNewHouses = Utils.findRequiredViewAsType(source, R.id.rv_newHouses, "field 'rvNewHouses'", RecyclerView.class);
    target.tvOldHouseCount = Utils.findRequiredViewAsType(source, R.id.tv_oldHouseCount, "field 'tvOldHouseCount'", TextView.class);
    target.rvOldHouses = Utils.findRequiredViewAsType(source, R.id.rv_oldHouses, "field 'rvOldHouses'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolDetailActivity target = this.target;
    // The target is nulled on the next line, so a repeated unbind finds null here and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's hold on its views after unbinding.
    target.titleLayout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.titleLine = null;
    target.progressActivity = null;
    target.scrollView = null;
    target.ivSchoolImg = null;
    target.tvSchoolTitle = null;
    target.tvViewMap = null;
    target.tflTags = null;
    target.tvSchoolAddress = null;
    target.tvUpDegreeType = null;
    target.ibHelp = null;
    target.tvSchoolIntro = null;
    target.tvNewHouseCount = null;
    target.rvNewHouses = null;
    target.tvOldHouseCount = null;
    target.rvOldHouses = null;

    // Listeners are detached through the saved view references, because the activity's fields were
    // already nulled above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvViewMap.setOnClickListener(null);
    viewTvViewMap = null;
    viewIbHelp.setOnClickListener(null);
    viewIbHelp = null;
    viewTvSchoolIntro.setOnClickListener(null);
    viewTvSchoolIntro = null;
  }
}
