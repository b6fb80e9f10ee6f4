/*
 * Base for drop-down filter panels: a focusable, outside-touchable popup that passes its dismissal
 * to an optional PopCallback. The same callback interface carries the selection results of the
 * subclasses, and EmptyCallback lets a caller override only the events it needs. showAsDropDown
 * recomputes the height on each show so the panel ends at the bottom of the screen.
 */
package com.evnorex.firsthouse.views.popupwindows;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evnorex.firsthouse.entity.DataAdapterItem;

import java.util.List;

/**
 * 下拉筛选弹窗基类，关闭时通知回调
 */
public class BasePopWindow extends PopupWindow {

    public interface PopCallback {

        void onDismissed();

        void onTextSelect(String... items);

        void onAreaConfirm(int selectMode, DataAdapterItem item, List<DataAdapterItem> sons);

        void onSubwayConfirm(int selectMode, DataAdapterItem item, List<DataAdapterItem> sons);

        void onSelect(int selectMode, DataAdapterItem item);
    }

    public static class EmptyCallback implements PopCallback {

        @Override
        public void onDismissed() {

        }

        @Override
        public void onTextSelect(String... items) {

        }

        @Override
        public void onAreaConfirm(int selectMode, DataAdapterItem item, List<DataAdapterItem> list) {

        }

        @Override
        public void onSubwayConfirm(int selectMode, DataAdapterItem item, List<DataAdapterItem> list) {

        }

        @Override
        public void onSelect(int selectMode, DataAdapterItem item) {

        }
    }

    /**
     * Null until setCallback is called; the dismiss listener below skips it when null.
     */
    protected PopCallback callback;

    public void setCallback(PopCallback callback) {
        this.callback = callback;
    }

    /**
     * 通过继承覆盖popup的方式完成view的高度控制
     */
    @Override
    public void showAsDropDown(View parent) {

        //适配：API 24及以上将高度限制为锚点下方的剩余屏幕高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            // The height is the screen space left below the anchor: with heightPixels 1920 and an
            // anchor whose visible bottom is at 400, the popup is 1520 pixels tall. Below API 24
            // the MATCH_PARENT height from the constructor is kept.
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            this.setHeight(h);
        }

        super.showAsDropDown(parent);
    }

    public BasePopWindow(Context context) {
        super(context);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setTouchable(true); // 设置PopupWindow可触摸
        // With outside touch enabled, a tap outside the panel dismisses it, which also fires
        // onDismissed.
        this.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸

        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onDismissed();
                }
            }
        });
    }


}
