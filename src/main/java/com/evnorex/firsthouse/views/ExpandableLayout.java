/*
 * Vertical container with a clickable handle row that opens and closes a content section by
 * animating its height. onFinishInflate looks up the handle, its text and icon, and the content by
 * id, hides the content and routes handle clicks to toggleExpand. onMeasure records the natural
 * heights of handle and content once; toggleExpand builds an ExpandAnimation from the recorded
 * content height, flips isExpand immediately and swaps the handle label and icon when the
 * animation ends. The inflated children must carry the four ids, because onMeasure and
 * toggleExpand use them directly.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorex.firsthouse.R;

public class ExpandableLayout extends LinearLayout {

    private TextView handleText;
    private ImageView handleIcon;
    private LinearLayout expandLayout;
    /**
     * Target state of the last toggle; it changes when an animation starts, not when it finishes.
     */
    private boolean isExpand;
    private LinearLayout handleLayout;
    /**
     * Natural content height, captured once in onMeasure; zero means not yet measured.
     */
    int expandHeight = 0;
    /**
     * Natural handle row height, captured the same way as expandHeight.
     */
    int handleHeight = 0;
    private Animation expandAnimation;
    private Animation collapseAnimation;
    private String expandUpText;
    private String expandDownText;
    private Context context;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expandHeight == 0) {
            // A height spec of 0 is UNSPECIFIED with size 0, so the child reports its full natural
            // height even while hidden or shrunk. The value is kept while non-zero, so later
            // content changes keep the first height.
            expandLayout.measure(widthMeasureSpec, 0);
            expandHeight = expandLayout.getMeasuredHeight();
        }
        if (handleHeight == 0) {
            handleLayout.measure(widthMeasureSpec, 0);
            handleHeight = handleLayout.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are resolved here because onMeasure, which needs them, only runs after inflation
        // finishes.
        handleLayout = (LinearLayout) findViewById(R.id.layout_expand_handle);
        expandLayout = (LinearLayout) findViewById(R.id.layout_expand);
        handleText = (TextView) findViewById(R.id.tv_expand_handle);
        handleIcon = (ImageView) findViewById(R.id.iv_expand_handle);
        handleLayout.setOnClickListener(new HandleClickListener());
        // default collapse.
        expandLayout.setVisibility(View.GONE);
    }


    public void toggleExpand() {
        // Clears any animation still attached to this layout so the new one replaces it.
        clearAnimation();
        if (!this.isExpand) {
            // Built lazily and reused, so the target height is whatever expandHeight was at the
            // first expand.
            if (expandAnimation == null) {
                expandAnimation = new ExpandAnimation(expandLayout, expandHeight, true);
                expandAnimation.setDuration(200);
                expandAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Label and icon change only if a non-empty text was set through
                        // setExpandText or setExpandDown.
                        if (!TextUtils.isEmpty(expandDownText)) {
                            handleText.setText(expandDownText);
                            handleIcon.setImageResource(R.mipmap.house_icon_up);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            // The height animation runs on this layout but resizes expandLayout; willChangeBounds
            // makes the framework relayout on each frame.
            startAnimation(expandAnimation);
            // fade the expanded content in
            expandLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.animalpha));
            this.isExpand = true;

        } else {
            this.isExpand = false;
            if (collapseAnimation == null) {
                // Built once from expandHeight, like the expand animation, and reused on every
                // collapse.
                collapseAnimation = new ExpandAnimation(expandLayout, expandHeight, false);
                collapseAnimation.setDuration(200);
                collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Reverts the handle only when an up text has been supplied.
                        if (!TextUtils.isEmpty(expandUpText)) {
                            handleText.setText(expandUpText);
                            handleIcon.setImageResource(R.mipmap.house_icon_down);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            startAnimation(collapseAnimation);
        }
    }

    /**
     * Expand view animation.
     */
    class ExpandAnimation extends Animation {
        private View view;
        private int targetHeight;
        private boolean expanding; //是展开还是收缩

        public ExpandAnimation(View view, int targetHeight, boolean expanding) {
            this.view = view;
            this.targetHeight = targetHeight;
            this.expanding = expanding;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Expanding scales the target by progress, collapsing by its complement: target 300 at
            // progress 0.25 gives 75 when expanding and 225 when collapsing.
            int newHeight = expanding ? (int) (targetHeight * interpolatedTime) : (int) (targetHeight * (1 - interpolatedTime));
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
            // The first frame turns a GONE view visible; a collapse ends at height 0 but leaves
            // the view VISIBLE.
            if (view.getVisibility() == GONE) {
                view.setVisibility(VISIBLE);
            }
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Reports that the animation changes layout bounds rather than only drawing.
            return true;
        }
    }

    private class HandleClickListener implements OnClickListener {
        @Override
        public final void onClick(View view) {
            // Every handle click toggles, including while an animation is still running.
            ExpandableLayout.this.toggleExpand();
        }

    }

    public void setExpandText(String expandUpText, String expandDownText) {
        this.expandUpText = expandUpText;
        this.expandDownText = expandDownText;
    }

    public void setExpandUp(String expandUpText) {
        this.expandUpText = expandUpText;
    }

    public void setExpandDown(String expandDownText) {
        this.expandDownText = expandDownText;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean isExpand) {
        // Sets the flag only; height and visibility are untouched, so the next toggleExpand simply
        // acts on this value.
        this.isExpand = isExpand;
    }

}
