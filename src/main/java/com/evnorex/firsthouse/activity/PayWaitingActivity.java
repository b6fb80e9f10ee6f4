/*
 * Screen shown while a payment result is still being confirmed. It has the title "支付结果确认中" and no
 * amount, and it forwards the intent extras to MyOrderInfoActivity. The order button opens that
 * screen and finishes. The toolbar home button and the back key go through back, which opens the
 * order screen only if ActivityStack has none and then finishes with RESULT_OK.
 */
package com.evnorex.firsthouse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ActivityStack;
import com.evnorex.firsthouse.base.BaseActivity;

public class PayWaitingActivity extends BaseActivity {

    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.btn_my_order)
    Button btnMyOrder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Bundle extras;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_waiting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(toolbar, false, "支付结果确认中");
        // Kept only for forwarding. This is null when the intent had no extras.
        extras = getIntent().getExtras();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_my_order:
                // The order screen is opened even if one is already in the stack, and this screen
                // finishes without a result.
                openActivity(MyOrderInfoActivity.class, extras);
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar home button uses the same exit as the back key.
            case android.R.id.home:
                back();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back key-down calls back() and is consumed. Other keys reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // Avoids stacking a second order screen on top of an existing one.
        if (!ActivityStack.getInstance().hasActivity(MyOrderInfoActivity.class)) {
            openActivity(MyOrderInfoActivity.class, extras);
        }
        // The result is always RESULT_OK, with no extras.
        finishWithResult(Activity.RESULT_OK);
    }
}
