/*
 * Edit text whose four compound drawables come from XML attributes, with an optional mode that
 * turns the right drawable into a clear button. initAttributes reads the icons and the flag,
 * rejects the flag without a right icon, and attaches a watcher that reapplies the icons after
 * every edit. In clear-button mode the right icon is hidden while the text is empty and a tap on
 * it empties the text after notifying the listener. Without the flag the right icon is always
 * shown and taps on it get no special handling.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evnorex.firsthouse.R;

public class EditTextWithIcon extends AppCompatEditText {

    private Drawable leftIcon;
    private Drawable rightIcon;
    private Drawable topIcon;
    private Drawable bottomIcon;
    private boolean deleteIconExist = false;
    private IconClearListener clickListener;

    public interface IconClearListener {
        void onClick();
    }

    public void setOnClickClearListener(IconClearListener listener) {
        this.clickListener = listener;
    }

    public EditTextWithIcon(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public EditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public EditTextWithIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithIcon, defStyleAttr, 0);
        // Styleable indices: left, right, top, bottom icon, delete-icon flag
        leftIcon = arr.getDrawable(0);
        rightIcon = arr.getDrawable(1);
        topIcon = arr.getDrawable(2);
        bottomIcon = arr.getDrawable(3);
        deleteIconExist = arr.getBoolean(4, false);
        // This check ensures rightIcon is non-null whenever onTouchEvent reads its bounds.
        if (deleteIconExist && rightIcon == null)
            throw new IllegalArgumentException("rightIcon cannot be null when isDeleteIconExist is true");
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateIcons();
            }
        });
        // Recycled only after all five values are read; the watcher holds no reference to the
        // array.
        arr.recycle();
        // Applies the icons once for the initial text, since the watcher only reacts to later
        // edits.
        updateIcons();
    }

    private void updateIcons() {
        // Left, top and bottom icons are always kept; only the right one depends on the content.
        if (deleteIconExist && length() == 0) {
            this.setCompoundDrawablesWithIntrinsicBounds(leftIcon, topIcon, null, bottomIcon);
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(leftIcon, topIcon, rightIcon, bottomIcon);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (deleteIconExist) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                // Same test as for the right drawable column: x between total and plain right
                // padding, and y inside a band of the icon's height centred vertically, e.g.
                // height 40 and icon 20 accept 10 < y < 30.
                boolean inArea = (x > getWidth() - getTotalPaddingRight())
                        && x < (getWidth() - getPaddingRight());
                int iconHeight = rightIcon.getBounds()
                        .height();
                int y = (int) event.getY();
                int top = (getHeight() - iconHeight) / 2;
                boolean inVertical = y > top && y < top + iconHeight;
                if (inArea && inVertical) {
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                    // Clearing triggers the watcher, which hides the right icon again.
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
