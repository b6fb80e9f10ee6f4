package com.evnorex.firsthouse.views.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Tells the user that the app has no site for the city they are in.
 */
public class CityUnavailableDialog extends AlertDialog {

    public CityUnavailableDialog(Context context) {
        super(context);
        setMessage("您所在的城市暂未开通，敬请期待");
        setButton(BUTTON_POSITIVE, "知道了", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
