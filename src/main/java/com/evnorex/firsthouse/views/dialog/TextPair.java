/*
 * Mutable holder for two public strings, first and second.
 */
package com.evnorex.firsthouse.views.dialog;

public class TextPair {
    public String first;
    public String second;
}
