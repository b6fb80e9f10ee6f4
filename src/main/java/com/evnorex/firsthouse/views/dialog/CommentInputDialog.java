/*
 * Bottom-anchored, full-width comment box with a 200-character limit that submits plain text to a
 * listener. onCreate inflates the layout, sizes the window, finds the input and submit views and
 * attaches handlers, then installs the length filter. A text watcher enables submit only while the
 * text is non-blank. Pressing submit goes through LoginUtil.requireLogin, and only the logged-in
 * callback dismisses the dialog and passes the text on. Unlike CommentDialog, it has no title,
 * counter, type or trailing line-break limit.
 */
package com.evnorex.firsthouse.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.LoginUtil;

public class CommentInputDialog extends Dialog {
    private EditText input;
    private TextView submitButton;
    private OnCommentSubmitListener listener;
    private static final int MAX_LENGTH = 200;

    public void setOnSubmitListener(OnCommentSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * The context is cast to Activity without a check, so any other Context throws
     * ClassCastException; the owner activity is what the submit handler passes to LoginUtil.
     */
    public CommentInputDialog(Context context) {
        super(context, R.style.dialogInput);
        setOwnerActivity((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chat_layout);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogAnim);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // MATCH_PARENT width together with BOTTOM gravity stretches the dialog across the bottom
        // of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        initViews();
        setListeners();

        input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(MAX_LENGTH)});
    }

    private void initViews() {
        input = (EditText) findViewById(R.id.et_comment);
        submitButton = (TextView) findViewById(R.id.tv_commit);
    }

    private void setListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens in onLoginRequired; the dialog stays open with its text.
                LoginUtil.requireLogin(getOwnerActivity(), new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoginRequired() {
                    }

                    @Override
                    public void onLoggedIn() {
                        dismiss();
                        if (listener != null) {
                            listener.onSubmit(input.getText().toString());
                        }
                    }
                });

            }
        });

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                    // Blank or whitespace-only text disables submit and any other character
                    // enables it; the isEnabled checks skip redundant setEnabled calls.
                    if (s.toString().trim().length() == 0) {
                        if (submitButton.isEnabled()) {
                            submitButton.setEnabled(false);
                        }
                    } else {
                        if (!submitButton.isEnabled()) {
                            submitButton.setEnabled(true);
                        }
                    }
            }
        });
    }

    /**
     * Emptying the input also runs the watcher and disables submit; before onCreate the input is
     * null and nothing happens.
     */
    public void clear() {
        if (input != null) {
            input.setText("");
        }
    }

    /**
     * The back key dismisses the dialog and the event is still forwarded to Dialog's own handling.
     */
    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            dismiss();
        }
        return super.dispatchKeyEvent(event);
    }

    public interface OnCommentSubmitListener {
        void onSubmit(CharSequence comment);
    }
}
