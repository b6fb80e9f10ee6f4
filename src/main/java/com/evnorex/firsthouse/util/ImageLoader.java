package com.evnorex.firsthouse.util;

import android.widget.ImageView;

import com.b.a.c_2;
import com.b.a.d.d.a.s;
import com.b.a.h.f;
import com.evnorex.firsthouse.R;

import java.io.File;

import d.a.a.a.b_2;

public class ImageLoader {
    public static void load(ImageView imageView, String uriStr) {
        loadWithPlaceholder(imageView, uriStr, R.mipmap.placehold_fisthouse);
    }

    public static void loadWithPlaceholder(ImageView imageView, String uriStr, int placeholder) {
        c_2.c(imageView.getContext())
                .a(uriStr)
                .a(new f().e(placeholder).g(placeholder))
                .a(imageView);
    }

    public static void loadResource(ImageView imageView, int res) {
        c_2.c(imageView.getContext())
                .a(Integer.valueOf(res))
                .a(imageView);
    }

    public static void loadFile(ImageView imageView, File file) {
        c_2.c(imageView.getContext())
                .a(file)
                .a(imageView);
    }

    public static void loadHead(ImageView imageView, String uriStr) {
        loadCircle(imageView, uriStr, R.mipmap.chat_user_head_default);
    }

    public static void loadCircle(ImageView imageView, String uriStr, int placeholder) {
        c_2.c(imageView.getContext())
                .a(uriStr)
                .a(new f().b(new CircleTransformation(imageView.getContext())).e(placeholder).g(placeholder))
                .a(imageView);
    }

    public static void loadRounded(ImageView imageView, String uriStr, int dp) {
        loadRoundedWithPlaceholder(imageView, uriStr, dp, R.mipmap.placehold_fisthouse);
    }

    public static void loadRoundedWithPlaceholder(ImageView imageView, String uriStr, int dp, int placeholder) {
        c_2.c(imageView.getContext())
                .a(uriStr)
                .a(new f().b(new s(dp)).e(placeholder).g(placeholder))
                .a(imageView);
    }

    public static void loadBlurredDefault(ImageView imageView, String uriStr) {
        loadBlurred(imageView, uriStr, 25, 3);
    }

    public static void loadBlurred(ImageView imageView, String uriStr, int radius, int sampling) {
        c_2.c(imageView.getContext())
                .a(uriStr)
                .a(new f().b(new b_2(radius, sampling)))
                .a(imageView);
    }
}
