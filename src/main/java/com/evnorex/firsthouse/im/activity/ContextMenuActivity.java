/*
 * Shows a long-press menu for one chat message, which arrives as the "message" parcelable, and
 * reports the chosen action to the caller through the result code. Text messages get the text
 * menu, whose call entry appears only when "phone_number" is non-empty; big-expression text and
 * image messages get the image menu. A touch that reaches the activity itself closes it with the
 * default canceled result.
 */
package com.evnorex.firsthouse.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.hyphenate.chat.EMMessage;

public class ContextMenuActivity extends IMBaseActivity {

    /**
     * These result codes differ from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can
     * tell a menu choice from a dismissal.
     */
    public static final int MENU_COPY = 1;
    public static final int MENU_DELETE = 2;
    public static final int MENU_FORWARD = 3;
    public static final int MENU_CALL = 4;
    String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EMMessage msg = getIntent().getParcelableExtra("message");
        boolean ischatroom = getIntent().getBooleanExtra("ischatroom",false);
        phoneNumber=getIntent().getStringExtra("phone_number");

        // Types other than TXT and IMAGE set no layout, so findViewById below returns null; the
        // null check on forward covers that case.
        switch (msg.getType()) {
            case TXT:
                if(msg.getBooleanAttribute("em_is_big_expression", false)){
                    setContentView(R.layout.em_context_menu_for_image);
                }else{
                    setContentView(R.layout.em_context_menu_for_text);
                    TextView tvCallPhone = (TextView) findViewById(R.id.call_phone);
                    //电话号码不为空
                    if(!TextUtils.isEmpty(phoneNumber)
                            ){
                        tvCallPhone.setVisibility(View.VISIBLE);
                        tvCallPhone.setText("拨打电话:"+phoneNumber);
                    }else{
                        tvCallPhone.setVisibility(View.GONE);
                    }
                }
                break;
            case IMAGE:
                setContentView(R.layout.em_context_menu_for_image);
                break;
            default:
                break;
        }
        // Forwarding is hidden for chat rooms; the null check covers layouts that have no forward
        // view.
        if(ischatroom){
            View forward = findViewById(R.id.forward);
            if(forward != null){
                forward.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    public void copy(View view) {
        setResult(MENU_COPY);
        finish();
    }

    public void delete(View view) {
        setResult(MENU_DELETE);
        finish();
    }

    public void forward(View view) {
        setResult(MENU_FORWARD);
        finish();
    }

    /**
     * 呼叫电话
     */
    public void call(View view) {
        Intent intent = new Intent();
        intent.putExtra("phone_number",phoneNumber);
        setResult(MENU_CALL,intent);
        finish();
    }
}
