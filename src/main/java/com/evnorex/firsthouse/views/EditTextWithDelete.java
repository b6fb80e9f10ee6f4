/*
 * Edit text that shows a clear icon at its right edge while it holds text, and empties itself when
 * that icon is tapped. Every constructor loads the icon and attaches a text watcher that calls
 * updateClearIcon after each edit, so the icon follows the content. onTouchEvent hit-tests lift
 * events against the icon's area, notifies the optional listener, then clears the text, which
 * hides the icon again through the watcher.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evnorex.firsthouse.R;

public class EditTextWithDelete extends AppCompatEditText implements View.OnFocusChangeListener {

    private Drawable clearIcon;
    private DeleteClickListener clickListener;
    private Context context;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus re-derives the icon from the text length; losing it removes all four
        // compound drawables, not only the clear icon.
        if (hasFocus) {
            updateClearIcon();
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public interface DeleteClickListener {

        public void onClick();
    }

    public void setOnClickClearListener(DeleteClickListener listener) {
        this.clickListener = listener;
    }

    public EditTextWithDelete(Context context) {
        super(context);
        // Stored before initView, which reads this field to load the icon.
        this.context = context;
        initView();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // One instance is shared by updateClearIcon and onTouchEvent; its bounds, set by
        // setCompoundDrawablesWithIntrinsicBounds, give the height used for hit-testing.
        clearIcon = context.getResources().getDrawable(R.mipmap.search_icon_delete);
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Empty text drops every compound drawable, so any left, top or bottom drawable set
        // elsewhere goes too.
        if (this.length() == 0) {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearIcon != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                // Horizontal hit area lies between the total right padding, which includes the
                // drawable and its padding, and the plain right padding. While the icon is hidden
                // both edges coincide, so no x can match.
                boolean inArea = (x > getWidth() - getTotalPaddingRight())
                        && x < (getWidth() - getPaddingRight());
                int iconHeight = clearIcon.getBounds()
                        .height();
                int y = (int) event.getY();
                // Vertical band is the icon height centred in the view: height 48, icon 24 accepts
                // 12 < y < 36.
                int top = (getHeight() - iconHeight) / 2;
                boolean inVertical = y > top && y < top + iconHeight;
                if (inArea && inVertical) {
                    if (clickListener != null) {
                        // The listener runs before clearing, so it still sees the old text.
                        clickListener.onClick();
                    }
                    this.setText("");
                }
            }
        }
        // The event is always passed on, so focus and cursor handling still happen for taps on the
        // icon.
        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
