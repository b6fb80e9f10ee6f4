/*
 * Full-width bottom dialog that lists live rooms in a RecyclerView and reports a tapped room to a
 * listener. The room list given to the constructor is stored and handed to the adapter in
 * onCreate. Before that, initViews creates the adapter and setListeners wires the cancel button
 * and item clicks. Selecting a room does not dismiss the dialog; only the cancel button does. The
 * first row's title is drawn in a different color from the others.
 */
package com.evnorex.firsthouse.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.LiveMain;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveRoomDialog extends Dialog {
    private Button cancelButton;
    private LiveRoomAdapter adapter;

    /**
     * This is the same list object later passed to setNewData; item clicks index into it by
     * adapter position, so it must match what the adapter shows.
     */
    private List<LiveMain.LiveRoomEntity> rooms;

    private OnLiveRoomSelectedListener listener;

    public LiveRoomDialog(@NonNull Context context, List<LiveMain.LiveRoomEntity> rooms) {
        super(context, R.style.dialogFullScreen);
        this.rooms = rooms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_dialog_with_title);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogAnim);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(d);
        lp.width = d.widthPixels;
        dialogWindow.setAttributes(lp);

        initViews();
        setListeners();
        // The adapter exists only after initViews, which is why the data is set at the end of
        // onCreate.
        adapter.setNewData(rooms);
    }

    private void initViews() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new LiveRoomAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (listener != null) {
                    listener.onRoomSelected(rooms.get(position));
                }
            }
        });
    }

    /**
     * Returns 0 before onCreate has created the adapter. Otherwise it returns indexOf on the
     * adapter data, which matches by equals and gives -1 for a room not in the list.
     */
    public int getPosition(LiveMain.LiveRoomEntity room) {
        return adapter == null ? 0 : adapter.getData().indexOf(room);
    }

    public void setOnLiveRoomSelectedListener(OnLiveRoomSelectedListener listener) {
        this.listener = listener;
    }

    private class LiveRoomAdapter extends BaseQuickAdapter<LiveMain.LiveRoomEntity, BaseViewHolder> {

        LiveRoomAdapter() {
            super(R.layout.item_live_room);
        }

        /**
         * The highlight test uses indexOf, which returns the first equal element, so any item
         * equal to the first room is also colored.
         */
        @Override
        protected void convert(BaseViewHolder helper, LiveMain.LiveRoomEntity item) {
            // the first room is highlighted
            helper.setText(R.id.tv_content, item.getNewsTitle())
                    .setTextColor(R.id.tv_content, mData.indexOf(item) == 0 ? Color.parseColor("#ff5858") : Color.parseColor("#333333"));
        }
    }

    public interface OnLiveRoomSelectedListener {
        void onRoomSelected(LiveMain.LiveRoomEntity room);
    }
}
