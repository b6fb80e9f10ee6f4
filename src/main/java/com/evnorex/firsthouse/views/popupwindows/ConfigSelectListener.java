package com.evnorex.firsthouse.views.popupwindows;

import com.evnorex.firsthouse.entity.Config;

/**
 * Hears the option picked in a ConfigPopupWindow, with the key of the list it came from.
 */
public interface ConfigSelectListener {

    void onConfigSelected(String configKey, Config config);
}
