/*
 * Bottom sheet that shows a single-choice list of strings, reports the picked position and string,
 * then closes. setItems copies the strings into an internal list. onCreate turns that list into
 * SearchConfigItem rows keyed by their index and feeds them to a SearchConfigAdapter, sizing the
 * list by item count up to MAX_VISIBLE_ITEMS rows. Because onCreate builds the rows, items must be
 * set before the dialog is first shown.
 */
package com.evnorex.firsthouse.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.SearchConfigAdapter;
import com.evnorex.firsthouse.entity.SearchConfigItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpinnerDialog extends Dialog {
    private static final int MAX_VISIBLE_ITEMS = 6;
    /**
     * Copy owned by the dialog; setItems replaces its contents, and setItems(null) leaves it
     * empty.
     */
    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public SpinnerDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialog);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        wl.width = dm.widthPixels;
    }

    public void setItems(String... items) {
        setItems(Arrays.asList(items));
    }

    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_spinner);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams wl = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        wl.width = dm.widthPixels;

        window.setAttributes(wl);
        // Hides the layout's bottom button row; a selection is made by tapping a row.
        findViewById(R.id.ly_bottom_btn).setVisibility(View.GONE);
        ListView listView = (ListView) findViewById(R.id.spinner_list);
        SearchConfigAdapter adapter = new SearchConfigAdapter(getContext(), SearchConfigAdapter.MODE_SINGLE);
        List<SearchConfigItem> items = new ArrayList<>();
        for (int i = 0; i < this.items.size(); i++) {
            // Each row's key is its position as a string, e.g. "0" and "1", so keys line up with
            // the click position.
            items.add(new SearchConfigItem(String.valueOf(i), this.items.get(i)));
        }
        adapter.setItemsSilently(items);
        adapter.notifyDataSetChanged();

        // The layout's list height is treated as room for six rows. With more items the full
        // height is kept and the ListView scrolls. With fewer it shrinks in proportion: a
        // 600-pixel list with 3 items becomes 3 * (600 / 6) = 300 pixels, and 0 items gives a
        // height of 0.
        int count = this.items.size();
        int height = listView.getLayoutParams().height;
        if (count > MAX_VISIBLE_ITEMS) {
            listView.getLayoutParams().height = height;
        } else {
            listView.getLayoutParams().height = (int) (count * (1.0f * height / MAX_VISIBLE_ITEMS));
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is called before dismiss and receives the original string from the
                // internal list.
                if (listener != null) {
                    listener.onItemSelected(position, SpinnerDialog.this.items.get(position));
                }
                dismiss();
            }
        });
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String data);
    }
}
