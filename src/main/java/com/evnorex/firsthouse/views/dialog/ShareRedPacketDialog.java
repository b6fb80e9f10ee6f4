/*
 * Shows a red-packet amount and a house name in an animated dialog that its close button
 * dismisses. The constructor stores the two strings and onCreate writes them into the bound text
 * views. updateContent later replaces both the stored values and the displayed text.
 */
package com.evnorex.firsthouse.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;

/**
 * 抢到红包对话框
 */
public class ShareRedPacketDialog extends Dialog {
    @BindView(R.id.tv_house_name) TextView tvHouseName;
    @BindView(R.id.tv_red_packet_money) TextView tvRedPacketMoney;
    private String money;
    private String houseName;

    public ShareRedPacketDialog(Context context, String money, String houseName) {
        super(context, R.style.dialogFullScreen);
        this.money = money;
        this.houseName = houseName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_get_red_packet);
        this.getWindow().setWindowAnimations(R.style.dialogAnim);
        ButterKnife.bind(this);
        tvRedPacketMoney.setText(money);
        tvHouseName.setText(houseName);
    }

    /**
     * Writes straight into the views, so call it only after onCreate has bound them. Storing the
     * values as well means a later onCreate shows the new text.
     */
    public void updateContent(String money, String houseName) {
        this.money = money;
        this.houseName = houseName;
        tvRedPacketMoney.setText(this.money);
        tvHouseName.setText(this.houseName);
    }

    @OnClick({R.id.btn_close})
    public void onClick(View v) {
        // Only btn_close is routed here. Any other id does nothing.
        switch (v.getId()) {
            case R.id.btn_close:
                this.dismiss();
                break;
        }
    }
}
