/*
 * Holds one TextView reference and has no behavior of its own.
 */
package com.evnorex.firsthouse.adapter;

import android.widget.TextView;

class TextHolder {
    public TextView text;
}
