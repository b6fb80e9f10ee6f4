/*
 * Shows an ImageGridFragment filling the activity's content view.
 */
package com.evnorex.firsthouse.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.evnorex.firsthouse.im.chat.ImageGridFragment;

/**
 * 图片网格展示界面
 */
public class ImageGridActivity extends FragmentActivity {

    private static final String FRAGMENT_TAG = "ImageGridActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a configuration change, the fragment manager restores the tagged fragment itself,
        // so adding only when the tag is absent avoids stacking a second grid.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(android.R.id.content, new ImageGridFragment(), FRAGMENT_TAG);
            ft.commit();
        }
    }

    /**
     * super delivers results to fragments for requests those fragments started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
