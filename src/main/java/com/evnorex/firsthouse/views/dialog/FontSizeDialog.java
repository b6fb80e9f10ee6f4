/*
 * Bottom sheet with two controls for reading text size: a SeekBar whose progress maps to a
 * continuous scale stored through FontScaleHelper, and four tabs, indexed 0 to 3, whose index is
 * saved as the server config in AppSettings and reported to a listener. initViews loads the
 * current scale into the SeekBar and highlights the tab that matches the saved config. It runs
 * before setListeners attaches any handler, so its initial setProgress does not write the scale
 * back. Each tab click updates the highlight, persists a Config whose key is the index as a string
 * and whose name comes from a string array, then notifies the listener.
 */
package com.evnorex.firsthouse.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.Config;
import com.evnorex.firsthouse.util.AppSettings;
import com.evnorex.firsthouse.util.FontScaleHelper;

public class FontSizeDialog extends Dialog {
    private SeekBar seekBar;
    private TextView smallView;
    private TextView normalView;
    private TextView bigView;
    private TextView superBigView;
    private Button cancelButton;
    /**
     * Set by casting the constructor's context, which therefore must be an Activity; it supplies
     * resources, the window service and the target for scale reads and writes.
     */
    private Activity activity;
    /**
     * Obtained through Treasure in the constructor; initViews reads the saved server config from
     * it and the tab handlers write it.
     */
    private AppSettings settings;

    private OnFontSizeSelectedListener listener;

    public void setOnFontSizeSelectedListener(OnFontSizeSelectedListener listener) {
        this.listener = listener;
    }

    public FontSizeDialog(@NonNull Context context) {
        super(context, R.style.dialogFullScreen);
        activity = (Activity) context;
        settings = Treasure.get(context, AppSettings.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_news_config);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogAnim);
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(d);
        // A width equal to the display's pixel width, with BOTTOM gravity, makes the sheet span
        // the full screen width.
        lp.width = d.widthPixels;
        dialogWindow.setAttributes(lp);

        initViews();
        setListeners();
    }

    private void initViews() {
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        smallView = (TextView) findViewById(R.id.tv_small);
        normalView = (TextView) findViewById(R.id.tv_normal);
        bigView = (TextView) findViewById(R.id.tv_big);
        superBigView = (TextView) findViewById(R.id.tv_superBig);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        int max = seekBar.getMax();
        float textSize = FontScaleHelper.getScale(activity);

        // Progress is max times scale, truncated: with max 100 and a scale of 0.85, progress
        // becomes 85.
        seekBar.setProgress((int) (max * textSize));
        // The saved key must parse as an integer; the tab handlers store "0" to "3", and a
        // non-numeric key throws NumberFormatException here.
        int serverConfig = Integer.parseInt(settings.getServerConfig().getKey());
        updateSelection(serverConfig);
    }

    private void setListeners() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This is the inverse of initViews: progress 85 of max 100 gives 0.85, which is
                // stored on every change whether or not fromUser is true.
                float textSize = progress * 1.0f / seekBar.getMax();
                FontScaleHelper.setScale(activity, textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The array must hold at least four entries, because the tab handlers index it with 0 to
        // 3.
        final String[] sizeNames = activity.getResources().getStringArray(R.array.setting_news_font_size);
        smallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSelection(0);
                // Key "0" matches the index given to updateSelection, so initViews can restore
                // this tab by parsing the key.
                settings.setServerConfig(new Config("0", sizeNames[0]));
                if (listener != null) {
                    listener.onFontSizeSelected(0);
                }
            }
        });
        normalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSelection(1);
                settings.setServerConfig(new Config("1", sizeNames[1]));
                if (listener != null) {
                    listener.onFontSizeSelected(1);
                }
            }
        });
        bigView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSelection(2);
                settings.setServerConfig(new Config("2", sizeNames[2]));
                if (listener != null) {
                    listener.onFontSizeSelected(2);
                }
            }
        });
        superBigView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSelection(3);
                settings.setServerConfig(new Config("3", sizeNames[3]));
                if (listener != null) {
                    listener.onFontSizeSelected(3);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * The selected tab gets the accent background with white text, and the others get a
     * transparent background with accent text. The two outer tabs use corner-shaped drawables
     * instead of a flat color for their highlight. An index outside 0 to 3 leaves all four tabs
     * unhighlighted.
     */
    private void updateSelection(int index) {
        int accentColor = ContextCompat.getColor(activity, R.color.colorAccent);
        if (index == 0) {
            smallView.setBackgroundResource(R.drawable.shape_left_corner_solid_accent);
        } else {
            smallView.setBackgroundColor(Color.TRANSPARENT);
        }
        normalView.setBackgroundColor((index == 1) ? accentColor : Color.TRANSPARENT);
        bigView.setBackgroundColor((index == 2) ? accentColor : Color.TRANSPARENT);
        if (index == 3) {
            superBigView.setBackgroundResource(R.drawable.shape_right_corner_solid_accent);
        } else {
            superBigView.setBackgroundColor(Color.TRANSPARENT);
        }
        smallView.setTextColor((index == 0) ? Color.WHITE : accentColor);
        normalView.setTextColor((index == 1) ? Color.WHITE : accentColor);
        bigView.setTextColor((index == 2) ? Color.WHITE : accentColor);
        superBigView.setTextColor((index == 3) ? Color.WHITE : accentColor);
    }

    public interface OnFontSizeSelectedListener {
        void onFontSizeSelected(int index);
    }
}
