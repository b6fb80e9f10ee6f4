package com.evnorex.firsthouse.adapter;

import android.support.v7.widget.CardView;

/**
 * Provider for {@link CardView} items.
 */
public interface CardViewProvider {
    /**
     * Default value implementers may return from getCardElevation.
     */
    int DEFAULT_ELEVATION = 6;

    /**
     * Obtains the total number of items.
     */
    int getCount();

    /**
     * Obtains the elevation of the card view.
     *
     * @return elevation.
     */
    float getCardElevation();

    /**
     * Generates a {@link CardView} for the given item.
     *
     * @param index the position of the item in the list of card views.
     * @return card view for the given index.
     */
    CardView getCardView(int index);
}
