/*
 * Bottom-anchored, full-width sheet of share targets that passes each tap to a ShareListener and
 * then closes. onCreate sets the layout and the window before binding views. Every bound click
 * reaches the one onClick, which switches on the view id and calls the matching listener method.
 * It dismisses on every path, including the cancel button and unknown ids. ShareListenerAdapter
 * gives empty bodies for all eight callbacks, so a caller can override only the targets it
 * handles.
 */
package com.evnorex.firsthouse.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;

public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be non-null: onClick calls it without a null check for each of the eight share targets.
     */
    private ShareListener listener;
    @BindView(R.id.share_wx) LinearLayout shareWx;
    @BindView(R.id.share_qzone) LinearLayout shareQzone;
    /**
     * This icon and the QQ name text are bound without click handlers, so callers can only reach
     * them as views.
     */
    @BindView(R.id.share_tx_icon) ImageView shareTxIcon;
    @BindView(R.id.share_wxcircle) LinearLayout shareWxcircle;
    @BindView(R.id.share_sina) LinearLayout shareSina;
    @BindView(R.id.share_qq_name) TextView shareQqName;
    @BindView(R.id.share_qq) LinearLayout shareQq;
    @BindView(R.id.share_sms) LinearLayout shareSms;
    @BindView(R.id.share_qqwb) LinearLayout shareQqwb;
    @BindView(R.id.share_copy) LinearLayout shareCopy;
    @BindView(R.id.btn_dismiss) Button btnDismiss;

    public ShareDialog(Context context, ShareListener listener) {
        super(context, R.style.dialogFullScreen);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // MATCH_PARENT combined with bottom gravity stretches the sheet along the bottom edge of
        // the screen.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Changes to the params take effect once they are handed back to the window.
        window.setAttributes(attributes);
        // Binding follows setContentView so that every id resolves in the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all nine clickable ids. The binding class routes each id through a
     * debouncing listener before it reaches this method.
     */
    @OnClick({R.id.share_wx, R.id.share_wxcircle, R.id.share_qq, R.id.share_qzone, R.id.share_sina,
            R.id.share_sms, R.id.share_copy, R.id.share_qqwb, R.id.btn_dismiss})
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.share_wx:
                //微信回话
                listener.onWechatShare();
                break;
            case R.id.share_wxcircle:
                //微信朋友圈
                listener.onWechatCircleShare();
                break;
            case R.id.share_qq:
                //Q Q 好友
                listener.onQqShare();
                break;
            case R.id.share_qzone:
                //qq空间
                listener.onQzoneShare();
                break;
            case R.id.share_sina:
                //新浪微博
                listener.onSinaShare();
                break;
            case R.id.share_sms:
                //短信
                listener.onSmsShare();
                break;
            case R.id.share_copy:
                //复制链接
                listener.onCopyLink();
                break;
            case R.id.share_qqwb:
                //腾讯微博
                listener.onQqWeiboShare();
                break;
            // The cancel button fires no callback, but it still reaches the dismiss below.
            case R.id.btn_dismiss:
                //不要了
                break;
            default: break;
        }
        // Every branch reaches this line, so the sheet closes after any tap once the listener call
        // has returned.
        dismiss();
    }

    /**
     * One method per share target. Each tap on a target calls exactly one of them.
     */
    public interface ShareListener{
        void onWechatShare();
        void onWechatCircleShare();
        void onQqShare();
        void onQzoneShare();
        void onSinaShare();
        void onQqWeiboShare();
        void onSmsShare();
        void onCopyLink();
    }

    /**
     * No-op implementation of all eight methods. Subclass it and override only the targets you
     * need.
     */
    public static class ShareListenerAdapter implements ShareListener{
        @Override
        public void onWechatShare() {

        }

        @Override
        public void onWechatCircleShare() {

        }

        @Override
        public void onQqShare() {

        }

        @Override
        public void onQzoneShare() {

        }

        @Override
        public void onSinaShare() {

        }

        @Override
        public void onQqWeiboShare() {

        }

        @Override
        public void onSmsShare() {

        }

        @Override
        public void onCopyLink() {

        }
    }

}
