/*
 * Single-column drop-down of option rows, with a 不限 row added at the top. In MODE_SINGLE a tap
 * reports and closes; in other modes taps toggle rows until confirm, except that row 0 always
 * reports and closes at once. Results go to onTextSelect as the selected keys plus a label: the
 * title when row 0 is chosen or nothing is, otherwise the adapter's display text.
 */
package com.evnorex.firsthouse.views.popupwindows;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.SearchConfigAdapter;
import com.evnorex.firsthouse.entity.SearchConfigItem;

import java.util.List;

/**
 * 单列下拉选择列表
 */
public class SpinnerPopWindow extends BasePopWindow {
    public View contentView;
    private ListView listView;

    private Button confirmButton;
    private View bottomBar;

    public SearchConfigAdapter adapter;
    private int listHeight;

    /**
     * This label is reported when 不限 is chosen; the three-argument constructor keeps this default.
     */
    private String title = "户型";

    /**
     * Both constructors overwrite this before initView reads it through getSelectMode.
     */
    private int selectMode = 100;

    public SpinnerPopWindow(Context context, int layoutResID, int selectMode) {
        super(context);
        this.selectMode = selectMode;
        initView(context, layoutResID);
    }

    public SpinnerPopWindow(Context context, int layoutResID, int selectMode, String title) {
        super(context);

        this.title = title;
        this.selectMode = selectMode;
        initView(context, layoutResID);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void initView(Context context, int layoutResID) {
        contentView = LayoutInflater.from(context).inflate(layoutResID, null);

        // The bottom bar and confirm button are looked up only for the dialog_spinner layout; any
        // layout must still contain spinner_list.
        if (layoutResID == R.layout.dialog_spinner) {
            bottomBar = contentView.findViewById(R.id.ly_bottom_btn);
            confirmButton = (Button) contentView.findViewById(R.id.btn_ok);

            if (this.getSelectMode() == SearchConfigAdapter.MODE_SINGLE) {
                bottomBar.setVisibility(View.GONE);
            } else {
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(adapter.getSelectedKeys())) {//若无选中则默认选中第0项
                            adapter.selectPosition(0);
                            callback.onTextSelect(adapter.getSelectedKeys(), title);
                        } else {

                            callback.onTextSelect(adapter.getSelectedKeys(), adapter.getDisplayText());
                        }
                        dismiss();
                    }
                });
            }

            contentView.findViewById(R.id.ly_bottom_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止事件向下传递
                }
            });
        }

        // Taps on the root outside the list and bottom bar close the panel.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        adapter = new SearchConfigAdapter(context, getSelectMode());
        listView = (ListView) contentView.findViewById(R.id.spinner_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemSelected(position, title);
            }
        });
        setContentView(contentView);

        // The height set in the layout is kept as the height for six rows, and setItems scales it
        // to the row count.
        listHeight = listView.getLayoutParams().height;
    }

    protected int getSelectMode() {
        return this.selectMode;
    }

    public void onItemSelected(int position, String title) {
        // The toggle runs first, so the keys read for the callback include this tap; row 0 is then
        // re-selected with selectPosition.
        adapter.toggleSelect(position);

        if (this.getSelectMode() == SearchConfigAdapter.MODE_SINGLE || position == 0) {
            if (callback != null) {
                if (position == 0) {//选中第0项时回调标题
                    adapter.selectPosition(position);
                    callback.onTextSelect(adapter.getSelectedKeys(), title);
                } else {
                    callback.onTextSelect(adapter.getSelectedKeys(), adapter.getDisplayText());
                }
            }

            // Dismissal also fires onDismissed through the listener in BasePopWindow.
            this.dismiss();
        }
    }

    /**
     * Reports at once without closing, so the callback must already be set.
     */
    public void setSelectedItem(String key) {
        adapter.selectByKey(key);
        callback.onTextSelect(adapter.getSelectedKeys(), adapter.getDisplayText());
    }


    public void setItems(List<SearchConfigItem> items) {
        adapter.clearItems();
        if (items != null && items.size() > 0) {
            // Puts 不限 at the front of the caller's own list, so the count below includes it and
            // reusing the list adds it again.
            items.add(0, new SearchConfigItem("", "不限", true));
            adapter.appendItems(items);
        }

        int count = items == null ? 0 : items.size();
        if (count > 6) {
            listView.getLayoutParams().height = listHeight;
        } else {
            // Height grows by a sixth of listHeight per row: with listHeight 600 and three
            // options, count 4 gives 400, while more than six rows use the full height. Null or
            // empty input gives count 0 and height 0. The 1.0f keeps the division from truncating.
            listView.getLayoutParams().height = (int) (1.0f * listHeight / 6 * count);
        }
    }
}
