/*
 * Copies plain text to the system clipboard and reads text from it through a single shared
 * instance.
 */
package com.evnorex.firsthouse.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.evnorex.firsthouse.app.SeeHouseApplication;

/**
 * The system clipboard, through the application context.
 */
public class ClipboardHelper {

    private static final ClipboardHelper instance = new ClipboardHelper();

    public static ClipboardHelper getInstance() {
        return instance;
    }

    private ClipboardManager clipboard() {
        // Fetched on each call rather than cached; needs SeeHouseApplication.appContext to be set.
        return (ClipboardManager) SeeHouseApplication.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void copy(String label, String text) {
        clipboard().setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /**
     * The first item's text, or "" when the clipboard holds none.
     */
    public String getClipText() {
        ClipData clip = clipboard().getPrimaryClip();
        // Covers an empty clipboard, a clip with no items, and a first item holding only a URI or
        // intent, whose getText is null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
