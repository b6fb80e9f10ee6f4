/*
 * Adds a loading dialog to ApiCallback requests. The dialog is built for the given activity when
 * the callback is constructed, shown after onBefore has set the headers, and dismissed in onAfter,
 * which OkGo calls once a request finishes, whether it succeeded or failed.
 */
package com.evnorex.firsthouse.net.callback;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.DialogFactory;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.lzy.okgo.request.BaseRequest;

public abstract class LoadingCallback<T> extends ApiCallback<T> {
    private MyDialog dialog;

    private void initDialog(Activity activity) {
        dialog = new MyDialog(activity);
        dialog.theme = DialogFactory.createDefaultDialogStyle();
        dialog.themeStyle = R.style.dialog_common;
        dialog.loadingLayoutRes = R.layout.diloag_loading;
    }

    public LoadingCallback(Activity activity) {
        super();
        initDialog(activity);
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        dialog.showLoading(true);
    }

    @Override
    public void onAfter(@Nullable T t, @Nullable Exception e) {
        super.onAfter(t, e);
        dialog.dismissLoading();
    }
}
