/*
 * onCreate fills a grid adapter with every image path from the media store, newest first, and
 * marks any paths passed in as already selected. Tapping a cell finishes the activity with
 * RESULT_OK and a one-element list holding that image's path. ImageSelectorBuilder is the way in:
 * it stores the preselected paths and starts this activity for a result.
 */
package com.evnorex.firsthouse.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.ImagePickerAdapter;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.entity.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选择一张图片，路径以 "select_result" 返回
 */
public class MultiImageSelector extends BaseActivity implements AdapterView.OnItemClickListener {

    public static final String EXTRA_RESULT = "select_result";
    /**
     * Private, so only ImageSelectorBuilder.start writes it.
     */
    private static final String EXTRA_ORIGIN = "default_list";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.grid_image)
    GridView gridImage;

    private ImagePickerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_image_selector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("选择图片");
        adapter = new ImagePickerAdapter(this, false, 3);
        adapter.setShowCheckmark(false);
        gridImage.setAdapter(adapter);
        gridImage.setOnItemClickListener(this);
        adapter.setImages(loadImages());
        ArrayList<String> origin = getIntent().getStringArrayListExtra(EXTRA_ORIGIN);
        // A null or empty list leaves nothing preselected.
        if (origin != null && !origin.isEmpty()) {
            adapter.selectImages(origin);
        }
    }

    private List<Image> loadImages() {
        List<Image> images = new ArrayList<>();
        // Only the file path column is read, sorted by date added in descending order, so the
        // newest image comes first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // The resolver can return null; the grid then stays empty.
        if (cursor == null) {
            return images;
        }
        while (cursor.moveToNext()) {
            Image image = new Image();
            // Column 0 is DATA, the only column in the projection.
            image.path = cursor.getString(0);
            images.add(image);
        }
        cursor.close();
        return images;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Image image = adapter.getImage(position);
        // A position with no image ends the tap without setting a result.
        if (image == null) {
            return;
        }
        ArrayList<String> result = new ArrayList<>();
        result.add(image.path);
        Intent data = new Intent();
        // Returned as a list under select_result even though it holds one path, so callers read it
        // with getStringArrayListExtra.
        data.putStringArrayListExtra(EXTRA_RESULT, result);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 打开图片选择页
     */
    public static class ImageSelectorBuilder {
        private ArrayList<String> origin;

        public static ImageSelectorBuilder create(Activity activity) {
            return new ImageSelectorBuilder();
        }

        public ImageSelectorBuilder origin(ArrayList<String> origin) {
            this.origin = origin;
            return this;
        }

        public ImageSelectorBuilder selectedPaths(ArrayList<String> paths) {
            return origin(paths);
        }

        public ImageSelectorBuilder singleMode() {
            return this;
        }

        public ImageSelectorBuilder singleSelect() {
            return singleMode();
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, MultiImageSelector.class);
            // origin may be null; the activity then sees no list and preselects nothing.
            intent.putStringArrayListExtra(EXTRA_ORIGIN, origin);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
