package com.evnorex.firsthouse.util.animator;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The lists' item animator: the default one without the flash when a row changes in place.
 */
public class CustomItemAnimator extends DefaultItemAnimator {

    public CustomItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
