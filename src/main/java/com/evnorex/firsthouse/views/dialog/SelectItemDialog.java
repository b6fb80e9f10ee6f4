/*
 * Shows a full-width list anchored to the bottom of the screen, built from an adapter the caller
 * supplies, and reports a tap back through a listener. onCreate inflates the layout, binds the
 * list view, sets up the window and wires the click handler. A tap marks the row in the adapter,
 * passes that row's item to the listener when one is set, then closes the dialog. Each showing
 * therefore yields at most one selection.
 */
package com.evnorex.firsthouse.views.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.SelectOneAdapter;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.entity.SearchListConfigEntity;

public class SelectItemDialog extends AlertDialog {
    @BindView(R.id.listview_select) ListView listviewSelect;
    private SelectOneAdapter adapter;
    private ItemSelectListener itemListener;

    public SelectItemDialog(Context context, SelectOneAdapter adapter, ItemSelectListener itemListener) {
        super(context, R.style.dialogFullScreen);
        this.adapter = adapter;
        this.itemListener = itemListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_select);
        // Binding has to come after setContentView, because the list view is looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = SeeHouseApplication.screenWidth;

        listviewSelect.setAdapter(adapter);
        listviewSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectIndex runs before the listener, so any adapter state it changes is already
                // in place when the listener is called.
                adapter.selectIndex(position);
                if (itemListener != null) {
                    // This assumes every adapter item is a FeatureConfigEntity. Any other item
                    // type throws ClassCastException here.
                    itemListener.onItemSelected(adapter.getItem(position));
                }
                // The dialog closes whether or not a listener was supplied.
                SelectItemDialog.this.dismiss();
            }
        });
    }

    /**
     * Callback that receives the item of the tapped row.
     */
    public interface ItemSelectListener{
        void onItemSelected(SearchListConfigEntity.FeatureConfigEntity selectedItem);
    }
}
