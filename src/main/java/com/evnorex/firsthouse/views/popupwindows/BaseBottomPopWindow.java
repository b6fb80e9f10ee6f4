/*
 * Shows a full-width bottom sheet built from the layout id a subclass returns, and dims the host
 * activity while it is open. showAtBottom places the sheet at the bottom of the parent's window
 * and lowers the activity window alpha to 0.4. The dismiss listener set in the constructor calls
 * onPopupDismissed, which sets the alpha back to 1.
 */
package com.evnorex.firsthouse.views.popupwindows;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseActivity;

/**
 * 从底部弹出的弹窗基类，显示时降低背景透明度
 */
public abstract class BaseBottomPopWindow extends PopupWindow {
    protected BaseActivity activity;
    protected View contentView;

    public BaseBottomPopWindow(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater factory = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // getLayoutId is called from this constructor, so an override runs before the subclass's
        // own fields are initialised and must not read them.
        contentView = factory.inflate(getLayoutId(), null);

        setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);
        this.setAnimationStyle(R.style.BottomPopupWindow);

        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onPopupDismissed();
            }
        });
    }

    protected int getLayoutId() {
        return 0;
    }

    /**
     * Overrides should call super, or the activity stays dimmed after the sheet closes.
     */
    public void onPopupDismissed() {
        setBackgroundAlpha(1f);
    }

    /**
     * 设置窗口背景透明度
     *
     * @param alpha 背景透明度
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
        lp.alpha = alpha;
        this.activity.getWindow().setAttributes(lp);
    }

    public void showAtBottom(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.4f);
    }
}
