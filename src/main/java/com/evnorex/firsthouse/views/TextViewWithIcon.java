/*
 * Keeps a delete icon as the right compound drawable exactly while the text is non-empty,
 * refreshed by a TextWatcher after every change. A finger lift over that icon clears the text,
 * which through the watcher also hides the icon, and then the DeleteCallback is called.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evnorex.firsthouse.R;

/**
 * A search text that shows a delete icon at its right end while it has text; touching the icon
 * clears the text and calls the DeleteCallback.
 */
public class TextViewWithIcon extends TextView {

    private Drawable deleteIcon;
    private DeleteCallback deleteCallback;

    public TextViewWithIcon(Context context) {
        super(context);
        init();
    }

    public TextViewWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewWithIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        deleteIcon = ContextCompat.getDrawable(getContext(), R.mipmap.search_icon_delete);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateIcon();
            }
        });
        // Text set from layout attributes arrives in the super constructor, before the watcher
        // exists, so the icon is set once here by hand.
        updateIcon();
    }

    private void updateIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1],
                TextUtils.isEmpty(getText()) ? null : deleteIcon, drawables[3]);
    }

    public void setDeleteCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        // The hit area is the strip from the icon's left edge to the view's right edge, right
        // padding included: width 300, padding 10 and icon 40 give x ≥ 250. All other touches and
        // actions go to the normal TextView handling.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getIntrinsicWidth()) {
            setText("");
            if (deleteCallback != null) {
                deleteCallback.onDelete();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface DeleteCallback {
        void onDelete();
    }
}
