/*
 * Lists the device's videos from the media store in a grid, each cell showing a title and a
 * duration. Tapping one returns the video's file path and duration in milliseconds to the calling
 * activity as an OK result and finishes it. The videos are read once, synchronously, when the view
 * is created, and are not reloaded while the screen is open.
 */
package com.evnorex.firsthouse.im.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.im.entity.VideoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地视频列表，选中后把路径和时长返回给上一页
 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.grid_video)
    GridView gridVideo;
    Unbinder unbinder;

    private VideoAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_grid, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new VideoAdapter(getActivity());
        gridVideo.setAdapter(adapter);
        gridVideo.setOnItemClickListener(this);
        // The list is filled before the view is returned, so the grid is complete at its first
        // display.
        adapter.replaceItems(loadVideos());
        return view;
    }

    private List<VideoEntity> loadVideos() {
        List<VideoEntity> list = new ArrayList<>();
        // A null projection reads every column, and the default sort order of the video table
        // applies.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, MediaStore.Video.Media.DEFAULT_SORT_ORDER);
        // The query can return null, for example when the provider cannot be reached; the grid
        // then stays empty.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            VideoEntity entity = new VideoEntity();
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, which
            // would abort loading the whole list.
            entity.ID = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            entity.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
            entity.filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            entity.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
            // Size is read as a long and cast to the entity's int field.
            entity.size = (int) cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
            list.add(entity);
        }
        // Closed only after the loop has read every row.
        cursor.close();
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoEntity entity = adapter.getItem(position);
        Intent intent = new Intent();
        // The caller reads the result under the keys "path" and "dur", with dur in milliseconds as
        // stored by the media store.
        intent.putExtra("path", entity.filePath);
        intent.putExtra("dur", entity.duration);
        // The result is set before finish() so the caller receives it.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    static class VideoAdapter extends BaseListAdapter<VideoEntity> {

        VideoAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_image_grid_video, parent, false);
            }
            VideoEntity entity = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_video_title)).setText(entity.title);
            ((TextView) convertView.findViewById(R.id.tv_video_duration))
                    .setText(DateUtils.formatElapsedTime(entity.duration / 1000));
            return convertView;
        }
    }
}
