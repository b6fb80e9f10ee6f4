/*
 * Builds toasts from a custom layout that has a message text view and an icon image view. The
 * static factories inflate the layout, set the text, gravity and duration, and return the toast
 * ready to show. setIcon and setText later look the views up by id in that layout. They throw a
 * RuntimeException if the toast has no view or the view lacks the expected id.
 */
package com.evnorex.firsthouse.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.util.DensityUtil;

public class PicToast extends Toast{
    public PicToast(Context context) {
        super(context);
    }

    @SuppressLint("InflateParams")
    public static PicToast create(Context context, CharSequence text, int duration) {
        return createWithGravity(context,text,duration,Gravity.CENTER);
    }
    @SuppressLint("InflateParams")
    public static PicToast createWithGravity(final Context context, CharSequence text, int duration, int gravity){
        final PicToast toast=new PicToast(context);
        LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(R.layout.toast_pic,null);
        TextView textView=(TextView)view.findViewById(R.id.tips_msg);
        textView.setText(text);
        toast.setView(view);
        // Any gravity other than centre gets a 20dp vertical offset from that edge, so
        // Gravity.BOTTOM sits 20dp above the bottom; centre uses no offset.
        if (gravity!=Gravity.CENTER){
            toast.setGravity(gravity,0,DensityUtil.dpToPx(context,20.0F));
        }else {
            toast.setGravity(gravity,0,0);
        }

        toast.setDuration(duration);
        return toast;
    }
    /**
     * Resolves the resource as styled text; an unknown id throws Resources.NotFoundException
     * before any toast is built.
     */
    public static PicToast createFromRes(Context context,int resId,int duration) throws Resources.NotFoundException {
        return create(context,context.getResources().getText(resId),duration);
    }
    public void setIcon(int resId){
        // A toast made through the plain constructor has no view until setView is called, so
        // calling this on such an instance throws.
        if (getView() == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }

        ImageView iconView = (ImageView) getView().findViewById(R.id.tips_icon);
        if (iconView == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
        iconView.setImageResource(resId);
    }
   @Override
    public void setText(CharSequence s) {
        if (getView() == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }

        TextView tv = (TextView) getView().findViewById(R.id.tips_msg);
        if (tv == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
        tv.setText(s);
    }
}
