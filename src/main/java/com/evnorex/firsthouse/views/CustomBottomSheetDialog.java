/*
 * A BottomSheetDialog subclass that adds no behaviour of its own: its constructor and onCreate
 * only pass through to the library dialog.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;

/**
* @desc 底部弹出的视图
*/
public class CustomBottomSheetDialog extends BottomSheetDialog{

    public CustomBottomSheetDialog(@NonNull Context context) {
        super(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
