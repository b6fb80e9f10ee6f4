/*
 * Bottom-anchored comment input built on AlertDialog, with a hint but no title, counter or length
 * filter. The constructors store the hint and owner activity. onCreate inflates the layout, finds
 * the commit button and text field, attaches handlers, then disables commit and applies the hint.
 * The text watcher enables commit only for non-blank text and limits trailing line breaks. Commit
 * passes through LoginUtil.requireLogin and, once logged in, dismisses the dialog and sends the
 * text plus the type given to showWithType.
 */
package com.evnorex.firsthouse.views.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.LoginUtil;

public class LiveCommentDialog extends AlertDialog {
    private TextView commitView;
    private EditText contentView;
    private OnLiveCommentSubmitListener listener;
    private CharSequence hint;
    /**
     * Integer set by showWithType and passed back unchanged in onSubmit; plain show() resets it to
     * 0.
     */
    private int type;

    public void setOnSubmitListener(OnLiveCommentSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the hint so onCreate can apply it; the null check lets this run before the layout is
     * inflated.
     */
    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (contentView != null) {
            contentView.setHint(hint);
        }
    }

    public LiveCommentDialog(Context context, OnLiveCommentSubmitListener listener) {
        this(context, "说点什么吧");
        this.listener = listener;
    }

    public LiveCommentDialog(Context context) {
        this(context, "说点什么吧");
    }


    /**
     * hint.toString() requires a non-null hint. The owner activity is set only when the context is
     * an Activity, and it is what LoginUtil receives on commit.
     */
    public LiveCommentDialog(Context context, CharSequence hint) {
        super(context, R.style.dialogInput);
        this.hint = hint.toString();
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_comment_layout);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogAnim);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(d);
        // The width is fixed at 300 pixels rather than the display width, and the dialog is placed
        // at the bottom by gravity.
        lp.width = 300;
        dialogWindow.setAttributes(lp);

        initViews();
        setListeners();

        // Commit starts disabled until the watcher sees non-blank text.
        commitView.setEnabled(false);
        contentView.setHint(hint);
    }

    private void initViews() {
        commitView = (TextView) findViewById(R.id.tv_commit);
        contentView = (EditText) findViewById(R.id.et_content);
    }

    private void setListeners() {
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission happens only in onLoggedIn; onLoginRequired does nothing, so the
                // dialog stays open with its text.
                LoginUtil.requireLogin(getOwnerActivity(), new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoginRequired() {
                    }

                    @Override
                    public void onLoggedIn() {
                        dismiss();
                        if (listener != null) {
                            listener.onSubmit(contentView.getText().toString(), type);
                        }
                    }
                });
            }
        });
        contentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Whitespace-only text counts as empty and keeps commit disabled; the isEnabled
                // checks skip redundant setEnabled calls.
                if (text.trim().length() == 0) {
                    if (commitView.isEnabled()) {
                        commitView.setEnabled(false);
                    }
                } else {
                    if (!commitView.isEnabled()) {
                        commitView.setEnabled(true);
                    }
                }
                // Keeps at most five trailing line breaks: a sixth Enter, or a space after five,
                // is dropped. setText re-enters this watcher with text that no longer matches, and
                // setSelection returns the cursor to the end.
                if (text.endsWith("\n\n\n\n\n\n") || text.endsWith("\n\n\n\n\n ")) {
                    text = text.substring(0, text.length() - 1);
                    contentView.setText(text);
                    contentView.setSelection(text.length());
                }
            }
        });
    }

    /**
     * Emptying the field also runs the watcher, which disables commit; before onCreate nothing
     * happens.
     */
    public void clear() {
        if (contentView != null) {
            contentView.setText("");
        }
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // The back key dismisses the dialog and the event is still passed to the default handling.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            dismiss();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void show() {
        showWithType(0);
    }

    /**
     * The type is stored after super.show(); it is read only when commit is pressed, so the order
     * does not change what is submitted.
     */
    public void showWithType(int type) {
        super.show();
        this.type = type;
    }

    public interface OnLiveCommentSubmitListener {
        void onSubmit(CharSequence comment, int type);
    }
}
