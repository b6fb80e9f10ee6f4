/*
 * Animates a text view between a set number of collapsed lines and its full line count on each
 * click. One boolean holds the current state, and each click flips it before anything else
 * happens. The new state sets the height change from the content view's line height, the
 * 180-degree arrow rotation and the toggle label. A custom Animation then calls setHeight on every
 * frame. The content, toggle and arrow views must all be non-null before the first click.
 */
package com.evnorex.firsthouse.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

public class ExpandCollapseListener implements View.OnClickListener {

    /**
     * 扩展还是收缩的标志
     */
    boolean expanded;
    /**
     * 文本内容
     */
    private TextView contentView;
    /**
     * 扩展和收缩的标志文本
     */
    private TextView toggleView;
    /**
     * 箭头图标
     */
    private ImageView arrowView;
    /**
     * 默认收缩后行数
     */
    private int collapsedLines = 5;

    public TextView getToggleView() {
        return toggleView;
    }

    public void setToggleView(TextView toggleView) {
        this.toggleView = toggleView;
    }

    public ImageView getArrowView() {
        return arrowView;
    }

    public void setArrowView(ImageView arrowView) {
        this.arrowView = arrowView;
    }

    public int getCollapsedLines() {
        return collapsedLines;
    }

    public void setCollapsedLines(int collapsedLines) {
        this.collapsedLines = collapsedLines;
    }

    public ExpandCollapseListener(TextView contentView, TextView toggleView, ImageView arrowView, int collapsedLines) {
        this.contentView = contentView;
        this.toggleView = toggleView;
        this.arrowView = arrowView;
        this.collapsedLines = collapsedLines;
    }

    /**
     * Because expanded starts as false, the first click expands. finalHeight is a change in
     * height, not the target height. With a line height of 40, 10 lines and a current height of
     * 200, expanding gives 40 * 10 - 200 = 200, so the view grows from 200 to 400.
     */
    @Override
    public void onClick(View v) {

        // contentView开始目前高度
        final int originalHeight = contentView.getHeight();
        // 最后要改变的高度
        final int finalHeight;

        // 取反 标识展开或收缩
        expanded = !expanded;

        // 清除动画
        contentView.clearAnimation();

        if (expanded) {
            // 展开

            // contentView 的全部内容需要显示 也就是contentView的总长度
            finalHeight = contentView.getLineHeight() * contentView.getLineCount() - originalHeight;

            // 箭头图标转变
            RotateAnimation anim = new RotateAnimation(0f, 180f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(300);
            // Fill-after keeps the arrow at its end angle; without it the icon would snap back to
            // its start rotation when the 300 ms run ends.
            anim.setFillAfter(true);
            arrowView.startAnimation(anim);

            // 展开标志变为收缩
            toggleView.setText("收起");
        }
        else {
            // 收缩

            // 最后高度 = 行高 * 收缩后行数 - 原始高度
            finalHeight = contentView.getLineHeight() * collapsedLines - originalHeight;

            // 箭头图标转变
            RotateAnimation anim = new RotateAnimation(180f, 0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            anim.setDuration(300);
            anim.setFillAfter(true);
            arrowView.startAnimation(anim);

            // 收缩标志变为展开
            toggleView.setText("全部");
        }

        // 创建高度改变动画
        Animation animation = new Animation() {

            // Runs on each frame as interpolatedTime moves from 0 to 1, taking the height from
            // originalHeight to originalHeight + finalHeight. A negative change shrinks the view:
            // collapsing from 400 to 5 lines of 40 gives 40 * 5 - 400 = -200, ending at 200.
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // 改变contentView的高度
                contentView.setHeight((int) (originalHeight + finalHeight * interpolatedTime));
            }
        };

        // 动画时长
        animation.setDuration(300); //与箭头图标转变时长一致300ms
        // clearAnimation above stops any height animation still running, so a fast second click
        // starts from the height reached so far.
        contentView.startAnimation(animation);
    }
}
