/*
 * Bottom-anchored, full-width comment input whose title, hint and listener can be set before or
 * after the layout exists. The constructors store the title and hint, and onCreate inflates the
 * layout, applies them and wires the listeners; after that, the setters update the views directly.
 * A text watcher keeps commit enabled only for non-blank text, caps runs of trailing line breaks
 * and refreshes the count label. Commit goes through LoginUtil.requireLogin, and only its
 * logged-in callback dismisses the dialog and hands the text and the type given to showWithType to
 * the listener.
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

public class CommentDialog extends Dialog {
    private TextView titleView;
    private TextView cancelView;
    private TextView commitView;
    private EditText contentView;
    private TextView countView;
    private OnCommentWithTypeListener listener;
    private CharSequence title;
    private CharSequence hint;
    /**
     * Integer set by showWithType and passed back unchanged in onSubmit; plain show() resets it to
     * 0.
     */
    private int type;
    /**
     * Character cap enforced by a LengthFilter in onCreate and shown as the denominator of the
     * count label, e.g. "0/260".
     */
    private static final int MAX_LENGTH = 260;

    public void setOnSubmitListener(OnCommentWithTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the title so onCreate can apply it; the null check lets this run before the layout is
     * inflated.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (contentView != null) {
            contentView.setHint(hint);
        }
    }

    public CommentDialog(Context context) {
        this(context, "评论");
    }

    public CommentDialog(Context context, OnCommentWithTypeListener listener) {
        this(context, "评论");
        this.listener = listener;
    }


    public CommentDialog(Context context, CharSequence title) {
        this(context, title, "请输入评论");
    }


    /**
     * Both title and hint go through toString(), so neither may be null. The owner activity is set
     * only for Activity contexts, and getOwnerActivity() is what the commit handler passes to
     * LoginUtil.
     */
    public CommentDialog(Context context, CharSequence title, CharSequence hint) {
        super(context, R.style.dialogInput);
        this.title = title.toString();
        this.hint = hint.toString();
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_layout);

        // BOTTOM gravity plus a width equal to the display's pixel width makes the dialog span the
        // screen edge to edge at the bottom.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogAnim);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(d);
        lp.width = d.widthPixels;
        dialogWindow.setAttributes(lp);

        initViews();
        setListeners();
        // The filter rejects input beyond MAX_LENGTH characters, and the label starts at zero
        // because the field is empty when first created.
        contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        countView.setText(String.format("0/%s", MAX_LENGTH));

        // Commit starts disabled; the text watcher enables it once non-blank text appears.
        commitView.setEnabled(false);
        titleView.setText(title);
        contentView.setHint(hint);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        commitView = (TextView) findViewById(R.id.tv_commit);
        contentView = (EditText) findViewById(R.id.et_content);
        countView = (TextView) findViewById(R.id.tv_enterCount);
    }

    private void setListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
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
                // Whitespace-only text counts as empty, so "   " keeps commit disabled; the
                // isEnabled checks avoid redundant setEnabled calls.
                if (text.trim().length() == 0) {
                    if (commitView.isEnabled()) {
                        commitView.setEnabled(false);
                    }
                } else {
                    if (!commitView.isEnabled()) {
                        commitView.setEnabled(true);
                    }
                }
                // Keeps at most five trailing line breaks: typing a sixth Enter after five, or a
                // space after five, drops that last character. setText re-enters this watcher with
                // the shorter text, which no longer matches, and setSelection moves the cursor
                // back to the end.
                if (text.endsWith("\n\n\n\n\n\n") || text.endsWith("\n\n\n\n\n ")) {
                    text = text.substring(0, text.length() - 1);
                    contentView.setText(text);
                    contentView.setSelection(text.length());
                }
                // The count uses the possibly trimmed text, measured in UTF-16 units as
                // String.length() counts them.
                countView.setText(String.format("%s/%s", text.length(), MAX_LENGTH));
            }
        });
    }

    /**
     * Emptying the field also runs the watcher, which disables commit and resets the count; before
     * onCreate the field is null and nothing happens.
     */
    public void clear() {
        if (contentView != null) {
            contentView.setText("");
        }
    }

    /**
     * The back key dismisses the dialog and the event is still passed on to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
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
     * The type is stored after super.show(); it is read only when commit is pressed, so this order
     * does not affect what is submitted.
     */
    public void showWithType(int type) {
        super.show();
        this.type = type;
    }

    public interface OnCommentWithTypeListener {
        void onSubmit(CharSequence comment, int type);
    }
}
