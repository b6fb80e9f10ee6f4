/*
 * Wraps a single string, nativeGoBackHere, behind one getter and one setter.
 */
package com.evnorex.firsthouse.entity;

public class WebViewTitle {
    private String nativeGoBackHere;

    public String getNativeGoBackHere() {
        return nativeGoBackHere;
    }

    public void setNativeGoBackHere(String nativeGoBackHere) {
        this.nativeGoBackHere = nativeGoBackHere;
    }
}
