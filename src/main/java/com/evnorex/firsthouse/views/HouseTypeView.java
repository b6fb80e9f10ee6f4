/*
 * Shows a house type's image and name: it inflates view_house_type into this LinearLayout, and
 * bind passes the URL and the name to two setters that each ignore null or empty input, so earlier
 * content stays.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.util.ImageLoader;

public class HouseTypeView extends LinearLayout {
    private ImageView imageView;
    private TextView typeNameView;
    private Context context;

    public HouseTypeView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public HouseTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public HouseTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before bind or either setter, because they use the two views found here.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.view_house_type, this);
        this.imageView = (ImageView) findViewById(R.id.imgView_house_type);
        this.typeNameView = (TextView) findViewById(R.id.textView_house_type);
    }

    public void bind(String imgSrc, String typeName) {
        setImageSrc(imgSrc);
        setTypeName(typeName);
    }

    /**
     * ImageLoader is only called for a non-empty URL; otherwise the previous image stays.
     */
    public void setImageSrc(String src) {
        if (!TextUtils.isEmpty(src)) {
            ImageLoader.load(this.imageView, src);
        }
    }

    public void setTypeName(String typeName) {
        if (!TextUtils.isEmpty(typeName)) {
            this.typeNameView.setText(typeName);
        }
    }
}
