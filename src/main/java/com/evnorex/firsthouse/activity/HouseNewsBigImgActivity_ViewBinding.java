/*
 * Adds the download icon to the parent screen's bindings. The constructor runs the parent bindings
 * first and then binds ivDownLoadPic. unbind clears this class's field and then calls the parent's
 * unbind, so the parent's fields are released too. A second call throws IllegalStateException.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class HouseNewsBigImgActivity_ViewBinding extends HouseImageDetailActivity_ViewBinding {
  private HouseNewsBigImgActivity target;

  @UiThread
  public HouseNewsBigImgActivity_ViewBinding(HouseNewsBigImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseNewsBigImgActivity_ViewBinding(HouseNewsBigImgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivDownLoadPic = Utils.findRequiredViewAsType(source, R.id.iv_down_load_pic, "field 'ivDownLoadPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    HouseNewsBigImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail before it reaches super.unbind.
    this.target = null;

    target.ivDownLoadPic = null;

    super.unbind();
  }
}
