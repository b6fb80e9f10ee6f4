// Stand-in for the old EaseUI 3.x (Hyphenate demo UI module, not published): its constants holder.
package com.hyphenate.easeui;

public class EaseConstant {
}
