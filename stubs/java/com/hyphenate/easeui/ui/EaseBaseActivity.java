// Stand-in for the old EaseUI 3.x (Hyphenate demo UI module, not published): base activity of the chat screens.
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;

public class EaseBaseActivity extends FragmentActivity {
}
