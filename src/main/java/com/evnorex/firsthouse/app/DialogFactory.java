package com.evnorex.firsthouse.app;

import com.evnorex.firsthouse.views.dialog.TextPair;
import com.evnorex.firsthouse.views.dialog.TipLayoutConfig;

/**
 * Button texts (first: confirm, second: cancel) and the style of MyDialog's dialogs.
 */
public class DialogFactory {

    /**
     * No drawables: MyDialog then draws its plain white buttons, grey when pressed.
     */
    public static TipLayoutConfig createDefaultDialogStyle() {
        return null;
    }

    private static TextPair texts(String confirm, String cancel) {
        TextPair pair = new TextPair();
        pair.first = confirm;
        pair.second = cancel;
        return pair;
    }

    public static TextPair createYesNoDialog() {
        return texts("确定", "取消");
    }

    public static TextPair createSwitchDialog() {
        return texts("切换", "取消");
    }

    public static TextPair createCallDialog() {
        return texts("呼叫", "取消");
    }

    public static TextPair createLeaveConfirmDialog() {
        return texts("确定离开", "继续支付");
    }

    public static TextPair createLiveEndDialog() {
        return texts("结束直播", "取消");
    }

    public static TextPair createUploadDialog() {
        return texts("继续上传", "取消");
    }

    public static TextPair createExitUploadDialog() {
        return texts("退出", "取消");
    }
}
