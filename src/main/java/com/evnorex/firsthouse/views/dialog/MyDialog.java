/*
 * Builds a confirm/cancel dialog layout in code and shows it in a Dialog that is created on first
 * use and reused. The constructor builds the whole tree inside a ScrollView: title, message, a
 * container for custom views, a divider, and a row holding cancel, a vertical divider, and
 * confirm. Each show call then sets title and message, margins, visibility, button styling and
 * click callbacks on that same tree. Colours come from colorStyle and labels from textConfig. When
 * theme is set, its fields supply drawable resource ids for backgrounds. A separate loading dialog
 * is built from loadingLayoutRes.
 */
package com.evnorex.firsthouse.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.util.TextStyleUtil;

public class MyDialog extends View {
    public ScrollView scrollView;
    public LinearLayout buttonRow;
    public LinearLayout contentLayout;
    public LinearLayout messageContainer;
    public TextView titleView;
    public TextView messageView;
    public Button cancelButton;
    public Button confirmButton;
    public View buttonDivider;
    public View verticalDivider;
    /**
     * first is the confirm label and second is the cancel label.
     */
    public TextPair textConfig;
    private Context context;
    /**
     * Passed to the Dialog constructor on the first show only.
     */
    public int themeStyle;
    /**
     * When non-null, its fields are read as drawable resource ids for the content background and
     * the button states.
     */
    public TipLayoutConfig theme;
    /**
     * Created lazily by the first show and reused afterwards, so the window keeps the scrollView
     * it was given then.
     */
    public Dialog dialog = null;
    public Dialog loadingDialog;
    /**
     * Must be set before the first showLoading, because the loading view is inflated from it only
     * once.
     */
    public int loadingLayoutRes;
    /**
     * Its fields hold ARGB colours, not geometry: left is the title, top the message, right the
     * dividers, width the cancel text, bottom the confirm text, and height the content background
     * (-1 is 0xffffffff, opaque white).
     */
    public PopupPosition colorStyle;


    /**
     * initViews runs here, while colorStyle and textConfig are still null, so the
     * construction-time views always get the defaults. Values set later only reach the parts that
     * show reads again.
     */
    public MyDialog(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Builds a new view tree on each call. A dialog that already exists keeps showing the earlier
     * scrollView.
     */
    public void initViews() {
        if (colorStyle == null) {
            colorStyle = new PopupPosition();
            colorStyle.width = 0xff000000;
            colorStyle.bottom = 0xffff5050;
            colorStyle.right = 0x70adadad;
            colorStyle.top = 0xff333333;
            colorStyle.left = 0xff000000;
            colorStyle.height = -1;
        }
        if (textConfig == null) {
            textConfig = new TextPair();
            textConfig.first = "确定";
            textConfig.second = "取消";
        }
        scrollView = new ScrollView(context);
        contentLayout = new LinearLayout(context);
        // Width is fixed at the screen width less 50 dp, as converted by DensityUtil, and height
        // wraps the content.
        LayoutParams contentParams = new LayoutParams(SeeHouseApplication.screenWidth - DensityUtil.dpToPx(context, 50f), LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes a single child, so every section goes into contentLayout.
        scrollView.addView(contentLayout);

        //标题
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.bottomMargin = DensityUtil.dpToPx(context, 20f);
        titleParams.topMargin = DensityUtil.dpToPx(context, 20f);
        titleView = new TextView(context);
        titleView.setLayoutParams(titleParams);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
        titleView.setTextColor(colorStyle.left);
        contentLayout.addView(titleView);

        //内容
        LayoutParams messageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        messageParams.bottomMargin = DensityUtil.dpToPx(context, 20f);
        messageParams.leftMargin = DensityUtil.dpToPx(context, 10f);
        messageParams.rightMargin = DensityUtil.dpToPx(context, 10f);
        messageParams.topMargin = DensityUtil.dpToPx(context, 0f);
        messageView = new TextView(context);
        messageView.setLayoutParams(messageParams);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        messageView.setTextColor(colorStyle.top);
        contentLayout.addView(messageView);

        //自定义view容器
        LayoutParams customParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        customParams.bottomMargin = DensityUtil.dpToPx(context, 5f);
        customParams.topMargin = DensityUtil.dpToPx(context, 0f);
        customParams.leftMargin = DensityUtil.dpToPx(context, 5f);
        customParams.rightMargin = DensityUtil.dpToPx(context, 5f);
        messageContainer = new LinearLayout(context);
        messageContainer.setLayoutParams(customParams);
        contentLayout.addView(messageContainer);

        //分割线
        buttonDivider = new View(context);
        LayoutParams segmentLineParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 0.5f));
        buttonDivider.setLayoutParams(segmentLineParams);
        buttonDivider.setBackgroundColor(colorStyle.right);
        contentLayout.addView(buttonDivider);

        buttonRow = new LinearLayout(context);
        LayoutParams buttonParentParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 50f));
        buttonRow.setLayoutParams(buttonParentParams);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);

        // Both buttons share these params. With weight 0.5 each, they split the row's leftover
        // width equally around the divider.
        LayoutParams buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, .5f);
        cancelButton = new Button(context);
        cancelButton.setLayoutParams(buttonParams);
        cancelButton.setText(textConfig.second);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        cancelButton.setTextColor(colorStyle.width);
        buttonRow.addView(cancelButton);
        // The row is attached after cancel is added. The divider and confirm are appended later,
        // giving the order cancel, divider, confirm.
        contentLayout.addView(buttonRow);

        verticalDivider = new View(context);
        LayoutParams verticalDividerParams = new LayoutParams(DensityUtil.dpToPx(context, 0.5f), LayoutParams.MATCH_PARENT);
        verticalDivider.setLayoutParams(verticalDividerParams);
        verticalDivider.setBackgroundColor(colorStyle.right);
        buttonRow.addView(verticalDivider);

        confirmButton = new Button(context);
        confirmButton.setLayoutParams(buttonParams);
        confirmButton.setText(textConfig.first);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        confirmButton.setTextColor(colorStyle.bottom);
        buttonRow.addView(confirmButton);
    }

    /**
     * Resets the label and builds the confirm background. Without a theme it is light grey when
     * pressed or focused and white otherwise. With a theme, isChang picks between two pairs of
     * theme resources. In the one-button case it also sets the cancel colour, which show then
     * replaces.
     */
    private void styleConfirmButton(Context context, boolean isChang) {
        StateListDrawable listDrawable = new StateListDrawable();
        // show may have relabelled this button on an earlier call, so the configured label is
        // restored first.
        confirmButton.setText(textConfig.first);
        Drawable pressedDrawable, focusedDrawable, defaultDrawable;
        if (theme == null) {
            pressedDrawable = new ColorDrawable(0xffebebeb);
            focusedDrawable = new ColorDrawable(0xffebebeb);
            defaultDrawable = new ColorDrawable(Color.WHITE);
        } else if (isChang) {
            pressedDrawable = context.getResources().getDrawable(theme.arrowOffset);
            focusedDrawable = context.getResources().getDrawable(theme.arrowOffset);
            defaultDrawable = context.getResources().getDrawable(theme.paddingTop);
        } else {
            confirmButton.setTextColor(colorStyle.width);
            pressedDrawable = context.getResources().getDrawable(theme.arrowHeight);
            focusedDrawable = context.getResources().getDrawable(theme.arrowHeight);
            defaultDrawable = context.getResources().getDrawable(theme.paddingBottom);
        }

        // StateListDrawable uses the first entry that matches, so the pressed and focused sets
        // must come before the broader enabled and empty sets.
        listDrawable.addState(View.PRESSED_ENABLED_STATE_SET, pressedDrawable);
        listDrawable.addState(View.ENABLED_FOCUSED_STATE_SET, focusedDrawable);
        listDrawable.addState(View.ENABLED_STATE_SET, defaultDrawable);
        listDrawable.addState(View.FOCUSED_STATE_SET, focusedDrawable);
        listDrawable.addState(View.EMPTY_STATE_SET, defaultDrawable);
        confirmButton.setBackgroundDrawable(listDrawable);
    }

    /**
     * Same state layout as the confirm button. With a theme, arrowWidth gives the pressed and
     * focused drawable and paddingRight the default one.
     */
    private void styleCancelButton(Context context, boolean isChang) {
        StateListDrawable listDrawable = new StateListDrawable();
        cancelButton.setText(textConfig.second);
        Drawable pressedDrawable, focusedDrawable, defaultDrawable;
        if (theme == null) {
            pressedDrawable = new ColorDrawable(0xffebebeb);
            focusedDrawable = new ColorDrawable(0xffebebeb);
            defaultDrawable = new ColorDrawable(Color.WHITE);
        } else {
            pressedDrawable = context.getResources().getDrawable(theme.arrowWidth);
            focusedDrawable = context.getResources().getDrawable(theme.arrowWidth);
            defaultDrawable = context.getResources().getDrawable(theme.paddingRight);
        }

        listDrawable.addState(View.PRESSED_ENABLED_STATE_SET, pressedDrawable);
        listDrawable.addState(View.ENABLED_FOCUSED_STATE_SET, focusedDrawable);
        listDrawable.addState(View.ENABLED_STATE_SET, defaultDrawable);
        listDrawable.addState(View.FOCUSED_STATE_SET, focusedDrawable);
        listDrawable.addState(View.EMPTY_STATE_SET, defaultDrawable);
        cancelButton.setBackgroundDrawable(listDrawable);
    }

    /**
     * Shows the title and leaves the dialog cancelable by back press.
     */
    public void show(Context context, String title, String message, boolean showCancel, OnButtonClickListener listener) {
        this.show(context, title, message, showCancel, true, true, listener);
    }

    /**
     * Shows the title. cancel goes to setCancelable.
     */
    public void show(Context context, String title, String message, boolean showCancel, boolean cancel, OnButtonClickListener listener) {
        this.show(context, title, message, showCancel, true, cancel, listener);
    }

    /**
     * hasCancel chooses between the two-button and single-button layouts, cancel goes to
     * setCancelable, and showTitle toggles the title and the message margins. Each call restyles
     * the shared views and replaces both click listeners.
     */
    public void show(Context context, String title, String message, boolean hasCancel, boolean cancel, boolean showTitle, OnButtonClickListener listener) {
        if (dialog == null) {
            contentLayout.findFocus();
            // Created once. Later calls only show it again, keeping the same window and content.
            dialog = new Dialog(context, themeStyle);
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.dialogAnim);
            // Keeps the soft keyboard hidden on open and lets the window resize when the keyboard
            // does appear.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.show();
            window.setContentView(scrollView);
        } else {
            dialog.show();
        }
        dialog.setCancelable(cancel);
        // Without a title the message takes wider margins; with one it gets back the margins set
        // at construction, since the same dialog is reused.
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        LayoutParams messageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        messageParams.bottomMargin = DensityUtil.dpToPx(context, showTitle ? 20f : 30f);
        messageParams.leftMargin = DensityUtil.dpToPx(context, showTitle ? 10f : 25f);
        messageParams.rightMargin = DensityUtil.dpToPx(context, showTitle ? 10f : 25f);
        messageParams.topMargin = DensityUtil.dpToPx(context, showTitle ? 0f : 30f);
        messageView.setLayoutParams(messageParams);
        // A blank message swaps the message text for the custom-view container, so
        // setCustomContent content shows only in this case.
        if (StringUtils2.isBlank(message)) {
            messageView.setVisibility(View.GONE);
            messageContainer.setVisibility(View.VISIBLE);
        } else {
            // Any '<' sends the text through TextStyleUtil.fromHtml, so plain text containing '<'
            // is parsed too.
            if (message.contains("<")) {
                messageView.setText(TextStyleUtil.fromHtml(message));
            } else {
                messageView.setText(message);
            }
            messageView.setVisibility(View.VISIBLE);
            messageContainer.setVisibility(View.GONE);
        }

        if (theme != null) {
            contentLayout.setBackgroundResource(theme.paddingLeft);
        } else {
            // Without a theme the background colour comes from colorStyle.height, opaque white by
            // default.
            contentLayout.setBackgroundColor(colorStyle.height);
        }
        titleView.setText(title);
        // hasCancel is passed as isChang, so the confirm button takes a different theme pair in
        // one-button mode.
        styleConfirmButton(context, hasCancel);
        if (!hasCancel) {
            cancelButton.setVisibility(View.GONE);
            // Single-button mode relabels confirm. styleConfirmButton puts the configured label
            // back on the next show.
            confirmButton.setText("知道了");
            confirmButton.setTextColor(colorStyle.bottom);
            verticalDivider.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            verticalDivider.setVisibility(View.VISIBLE);
            styleCancelButton(context, hasCancel);
        }

        // The callback receives type 1 for confirm and 2 for cancel. Neither click dismisses the
        // dialog, so the listener must call dismissDialog, and it must not be null.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onClick(view, 1);
            }
        });
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    listener.onClick(view, 2);
                }
            });
        }
    }

    /**
     * Replaces whatever the container held before. hasBtn false removes both buttons and the
     * divider from the row, and show never adds them back.
     */
    public void setCustomContent(View customView, Boolean hasBtn) {
        if (!hasBtn) {
            buttonRow.removeAllViews();
        }
        messageContainer.removeAllViews();
        LayoutParams starParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        customView.setLayoutParams(starParams);
        messageContainer.addView(customView);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * visible takes a View visibility constant such as View.GONE and applies to the horizontal
     * divider and the button row together.
     */
    public void setBtnVisible(int visible) {
        buttonDivider.setVisibility(visible);
        buttonRow.setVisibility(visible);
    }

    public void dismissDialog() {
        // Only hides the dialog. It stays cached, so the next show reuses it.
        if (dialog != null) dialog.dismiss();
    }

    /**
     * Drops references without dismissing a dialog that is showing. show dereferences
     * contentLayout, so this ends the instance's use. cancelButton, scrollView and verticalDivider
     * are left set.
     */
    public void release() {
        dialog = null;
        contentLayout = null;
        messageContainer = null;
        buttonRow = null;
        buttonDivider = null;
        messageView = null;
        confirmButton = null;
        titleView = null;
        loadingDialog = null;
    }

    /**
     * Dismisses a loading dialog that is showing, builds one if none is cached, then shows and
     * returns it. cancel only applies when the dialog is built, and back press always cancels it.
     */
    public Dialog showLoading(boolean cancel) {
        if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
            this.loadingDialog.dismiss();
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = new Dialog(context, R.style.NoBgDialog);
            View view = View.inflate(context, loadingLayoutRes, null);
            this.loadingDialog.setContentView(view);
            this.loadingDialog.setCancelable(true);
            this.loadingDialog.setCanceledOnTouchOutside(cancel);
            // The gravity is written into the window's attributes object directly rather than
            // through setAttributes.
            this.loadingDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }
        this.loadingDialog.show();
        return this.loadingDialog;
    }

    /**
     * Cancels the loading dialog and drops it, so the next showLoading builds a new one with a
     * fresh cancel flag. The reference is only dropped while the dialog is showing. Any exception
     * from cancelling is swallowed.
     */
    public void dismissLoading() {
        try {
            if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
                this.loadingDialog.cancel();
                this.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a state drawable that uses pressedResId for both pressed and focused and defaultResId
     * otherwise, using the same entry order as the button styling. It is returned and is not
     * applied to any view here.
     */
    public StateListDrawable createStateDrawable(int defaultResId, int pressedResId) {
        StateListDrawable listDrawable = new StateListDrawable();
        Drawable pressedDrawable = ContextCompat.getDrawable(context, pressedResId);
        Drawable focusedDrawable = ContextCompat.getDrawable(context, pressedResId);
        Drawable defaultDrawable = ContextCompat.getDrawable(context, defaultResId);
        listDrawable.addState(View.PRESSED_ENABLED_STATE_SET, pressedDrawable);
        listDrawable.addState(View.ENABLED_FOCUSED_STATE_SET, focusedDrawable);
        listDrawable.addState(View.ENABLED_STATE_SET, defaultDrawable);
        listDrawable.addState(View.FOCUSED_STATE_SET, focusedDrawable);
        listDrawable.addState(View.EMPTY_STATE_SET, defaultDrawable);
        return listDrawable;
    }

    /**
     * type is 1 for the confirm button and 2 for the cancel button.
     */
    public interface OnButtonClickListener {
        void onClick(View view, int type);
    }
}
