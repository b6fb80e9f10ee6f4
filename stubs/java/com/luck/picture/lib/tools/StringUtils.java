// Stand-in for PictureSelector 2.1/2.2 (not served): puts a drawable on one side of a TextView (0 left, 1 top, 2 right,
// 3 bottom).
package com.luck.picture.lib.tools;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class StringUtils {
    public static void modifyTextViewDrawable(TextView view, Drawable drawable, int index) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        Drawable[] drawables = new Drawable[4];
        drawables[index] = drawable;
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
