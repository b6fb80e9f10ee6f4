/*
 * Payment-success screen. It shows the paid amount from the "payMoney" extra and forwards all
 * intent extras to MyOrderInfoActivity, either from the order button or on leave. Leaving through
 * the toolbar home button or the back key runs back, which opens the order screen only when
 * ActivityStack holds none and then finishes with RESULT_OK.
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
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ActivityStack;
import com.evnorex.firsthouse.base.BaseActivity;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Shows the paid amount built in onCreate.
     */
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.btn_my_order)
    Button btnMyOrder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    
    private Bundle extras;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar(toolbar, false, "支付成功");
        // Extras are required here: with none, the next line throws a NullPointerException.
        extras = getIntent().getExtras();
        // For example, payMoney "99.00" shows "成功付款99.00元". A missing key puts the text "null" in
        // the amount.
        tvMoney.setText("成功付款" + extras.getString("payMoney") + "元");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_my_order:
                // The extras are passed on unchanged, and the screen finishes without setting a
                // result.
                openActivity(MyOrderInfoActivity.class, extras);
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar home button takes the same exit as the back key.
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
        // Back is handled on key-down only. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // An order screen already in the stack is not opened again. This screen just finishes and
        // the user returns to it.
        if (!ActivityStack.getInstance().hasActivity(MyOrderInfoActivity.class)) {
            openActivity(MyOrderInfoActivity.class, extras);
        }
        finishWithResult(Activity.RESULT_OK);
    }
}
