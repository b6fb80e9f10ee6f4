/*
 * Hosts a WebViewFragment, built from the launching intent's extras, in this activity's fragment
 * container. It reuses an existing fragment found by tag after recreation, and forwards every key
 * press to that fragment.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.fragment.WebViewFragment;

public class WebViewActivity extends BaseActivity {


    private WebViewFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
    }

    private void initFragment() {
        // After recreation the fragment manager has already restored the fragment under this tag,
        // so it is reused rather than added a second time.
        fragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag(WebViewFragment.class.getSimpleName());
        if (fragment != null) {
            return;
        }
        fragment = WebViewFragment.newInstance(getIntent().getExtras());

        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of the transaction possibly not being restored.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, WebViewFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Every key goes to the fragment. Back is reported as consumed, so the activity's default Back
     * handling never runs; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        fragment.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
