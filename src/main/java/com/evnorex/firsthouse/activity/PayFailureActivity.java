/*
 * Payment-failure screen. It keeps the incoming intent extras and forwards them to
 * MyOrderInfoActivity, either from the order button or when leaving through the toolbar home
 * button or the back key. Both leave routes go through back, which opens the order screen only if
 * none is in ActivityStack and then finishes with RESULT_OK.
 */
package com.evnorex.firsthouse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ActivityStack;
import com.evnorex.firsthouse.base.BaseActivity;

public class PayFailureActivity extends BaseActivity {

    private Bundle extras;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_failure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("支付失败");
        // Kept as-is for forwarding. This is null when the intent carried no extras.
        extras = getIntent().getExtras();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // This route opens the order screen unconditionally and finishes without setting a
            // result, unlike back.
            case R.id.btn_my_order:
                openActivity(MyOrderInfoActivity.class, extras);
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar home button takes the same path as the back key.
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
        // Back on key-down goes through back() and is consumed here. Other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // Skips opening the order screen when one is already in the stack, so the user returns to
        // it instead of getting a duplicate.
        if (!ActivityStack.getInstance().hasActivity(MyOrderInfoActivity.class)) {
            openActivity(MyOrderInfoActivity.class, extras);
        }
        finishWithResult(Activity.RESULT_OK);
    }
}
