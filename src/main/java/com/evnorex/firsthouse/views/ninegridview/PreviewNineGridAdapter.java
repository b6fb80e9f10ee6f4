/*
 * Nine-grid adapter that opens a full-image screen on tap. onItemClick collects every image's
 * thumbnail URL and starts HouseNewsBigImgActivity. The list goes under the "imgList" key and the
 * tapped image's URL under "imgUrl". The constructor also reads the status bar height into a
 * field.
 */
package com.evnorex.firsthouse.views.ninegridview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.evnorex.firsthouse.activity.HouseNewsBigImgActivity;
import com.evnorex.firsthouse.entity.ImageInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PreviewNineGridAdapter extends NineGridAdapter {

    private int statusBarHeight;

    public PreviewNineGridAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
        statusBarHeight = getStatusBarHeight(context);
    }

    @Override
    protected ImageView createImageView(Context context) {
        ImageView imageView = super.createImageView(context);

        return imageView;
    }

    @Override
    protected void onItemClick(Context context, NineGridView view, int index, List<ImageInfo> imageInfos) {
        //拼接九宫格所有图片地址
        ArrayList<String> imgList = new ArrayList<>();
        // NineGridView passes the adapter's full list, so images beyond the grid's cap are
        // included as well.
        for (ImageInfo imageInfo : imageInfos) {
            imgList.add(imageInfo.getThumbnailUrl());
        }
        //跳转到查看大图界面
        Intent intent = new Intent(context, HouseNewsBigImgActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgList", imgList);
        // index comes from the tapped cell's fixed position, so it always falls below the grid's
        // cell count.
        bundle.putString("imgUrl", imageInfos.get(index).getThumbnailUrl());
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * 获取通知栏高度
     */
    public int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0;
        int statusBarHeight = -1;
        try {
            // Looks up the platform's internal dimen id by reflection and then resolves it to
            // pixels. Any failure along the way is logged, and the method returns -1.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}
