/*
 * Ties card scaling and elevation to ViewPager swipes. The constructor registers the listener with
 * the pager, and onPageScrolled interpolates the two cards in motion from the swipe offset. The
 * adapter supplies those cards by position. The elevation of both cards follows the offset on
 * every scroll step, and the scale follows it only while cardScaled is set. setCardScaled animates
 * the current card when that flag flips. transformPage, onPageSelected and
 * onPageScrollStateChanged have empty bodies.
 */
package com.evnorex.firsthouse.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

import com.evnorex.firsthouse.adapter.CardViewProvider;

/**
 * ViewPager 卡片滑动时的缩放与阴影变化
 */
public class CardPageListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    /**
     * Offset from the previous scroll callback; comparing the new offset with it gives the swipe
     * direction.
     */
    private float lastPositionOffset;
    private ViewPager viewPager;
    private CardViewProvider adapter;
    private boolean cardScaled;

    /**
     * Registers itself before the adapter is stored, so the adapter must be assigned before any
     * scroll callback can arrive.
     */
    public CardPageListener(ViewPager viewPager, CardViewProvider adapter) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        this.adapter = adapter;
    }

    @Override
    public void transformPage(View view, float position) {

    }

    /**
     * Animates only on a real change: false to true grows the current card to 1.1, and true to
     * false returns it to 1. Repeating the same value does nothing.
     */
    public void setCardScaled(boolean cardScaled) {
        if (this.cardScaled && !cardScaled) {
            CardView currentItem = adapter.getCardView(viewPager.getCurrentItem());
            if (currentItem != null) {
                currentItem.animate().scaleY(1f);
                currentItem.animate().scaleX(1f);
            }
        } else if (!this.cardScaled && cardScaled) {
            CardView currentItem = adapter.getCardView(viewPager.getCurrentItem());
            if (currentItem != null) {
                currentItem.animate().scaleY(1.1f);
                currentItem.animate().scaleX(1.1f);
            }

        }
        this.cardScaled = cardScaled;
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float realCurrentPosition;
        float nextPosition;
        float offset;
        float baseElevation = adapter.getCardElevation();
        float currentElevationFactor = 5f;


        // A falling offset means a swipe back: for position 2 and offset 0.3, the card at 3 is
        // treated as current, the card at 2 as next, and offset becomes 0.7.
        if (lastPositionOffset > positionOffset) {
            // 往右★
            realCurrentPosition = position + 1;
            nextPosition = position;
            offset = 1 - positionOffset;
        } else {
            // 往左★
            nextPosition = position + 1;
            realCurrentPosition = position;
            offset = positionOffset;
        }


        // 过滤最后一张
        if (nextPosition > adapter.getCount() - 1
                || realCurrentPosition > adapter.getCount() - 1) {
            // Skips positions past the adapter's last index; this return also leaves
            // lastPositionOffset unchanged for the next call.
            return;
        }


        // 缩小（正在被选中的）
        CardView currentCard = adapter.getCardView((int) realCurrentPosition);

        if (currentCard != null) {
            if (cardScaled) {
                // Offset 0.25 gives the current card 1 + 0.1 * 0.75 = 1.075, and the next card
                // 1.025, so the two always sum to 2.1.
                currentCard.setScaleX((float) (1 + 0.1 * (1 - offset)));
                currentCard.setScaleY((float) (1 + 0.1 * (1 - offset)));

            }
            // Base elevation 2 with factor 5 gives 2 + 10 * (1 - offset): 12 when fully current,
            // falling to 2 as the card leaves.
            currentCard.setCardElevation(baseElevation + baseElevation
                    * currentElevationFactor * (1 - offset));

        }

        // 放大（正在滑向的）
        CardView nextCard = adapter.getCardView((int) nextPosition);

        if (nextCard != null) {
            if (cardScaled) {
                nextCard.setScaleX((float) (1 + 0.1 * (offset)));
                nextCard.setScaleY((float) (1 + 0.1 * (offset)));
            }

            nextCard.setCardElevation(baseElevation + baseElevation
                    * currentElevationFactor * (offset));
        }

        // Saved only after a completed update, for the direction check on the next callback.
        lastPositionOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
