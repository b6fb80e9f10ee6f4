/*
 * Shows one floor-plan card. It inflates view_house_type_images into this LinearLayout, keeps
 * references to the image and five text views, and fills them through separate setters or through
 * bind, which calls them all in one pass. The image and text setters skip null or empty strings,
 * so a card that is reused with missing data keeps what it showed before. Sales status arrives as
 * a code 0, 1 or 2, either as an int or as a string, and sets both the status label and its color.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.util.ImageLoader;

public class HouseTypeImageView extends LinearLayout {
    private ImageView imageView;
    private TextView conformToView, typeView, areaView, priceView, sellStatusView;
    private Context context;
    private int defaultStatus = 2;

    public HouseTypeImageView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public HouseTypeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public HouseTypeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before any setter, because every setter dereferences the views looked up here.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.view_house_type_images, this);
        this.imageView = (ImageView) findViewById(R.id.iv_house_type_img);
        this.conformToView = (TextView) findViewById(R.id.tv_conform_to);
        this.typeView = (TextView) findViewById(R.id.tv_house_type);
        this.areaView = (TextView) findViewById(R.id.tv_house_area);
        this.priceView = (TextView) findViewById(R.id.tv_house_price);
        this.sellStatusView = (TextView) findViewById(R.id.tv_house_sell_status);
    }

    /**
     * A null or empty URL leaves the current image in place rather than clearing it; otherwise
     * ImageLoader loads src into the image view.
     */
    public void setImageSrc(String src) {
        if (!TextUtils.isEmpty(src)) {
            ImageLoader.load(this.imageView, src);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden badge takes up no room in the row.
     */
    public void setConformTo(boolean isConform) {
        if (isConform) {
            this.conformToView.setVisibility(View.VISIBLE);
        } else {
            this.conformToView.setVisibility(View.GONE);
        }
    }

    public void setTypeString(String typeString) {
        if (!TextUtils.isEmpty(typeString)) {
            this.typeView.setText(typeString);
        }
    }

    public void setAreaString(String areaString) {
        if (!TextUtils.isEmpty(areaString)) {
            this.areaView.setText(areaString);
        }
    }

    public void setPriceString(String priceString) {
        if (!TextUtils.isEmpty(priceString)) {
            this.priceView.setText(priceString);
        }
    }

    /**
     * Code 0 shows 售罄, 1 shows 待售 and 2 shows 在售, each with its own color resource; any other
     * value changes neither the text nor the color.
     */
    public void setSellStatusInt(int sellStatus) {
        switch (sellStatus) {
            case 0:
                this.sellStatusView.setText("售罄");
                this.sellStatusView.setTextColor(getResources().getColor(R.color.text_999999));
                break;
            case 1:
                this.sellStatusView.setText("待售");
                this.sellStatusView.setTextColor(getResources().getColor(R.color.text_73c850));
                break;
            case 2:
                this.sellStatusView.setText("在售");
                this.sellStatusView.setTextColor(getResources().getColor(R.color.text_5fd7ff));
                break;
        }
    }

    /**
     * Uses the same mapping as setSellStatusInt for "0", "1" and "2", and other strings leave the
     * label unchanged. The argument must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public void setSellStatusString(String sellStatus) {
        switch (sellStatus) {
            case "2":
                this.sellStatusView.setText("在售");
                this.sellStatusView.setTextColor(getResources().getColor(R.color.text_5fd7ff));
                break;
            case "1":
                this.sellStatusView.setText("待售");
                this.sellStatusView.setTextColor(getResources().getColor(R.color.text_73c850));
                break;
            case "0":
                this.sellStatusView.setText("售罄");
                this.sellStatusView.setTextColor(getResources().getColor(R.color.text_999999));
                break;
        }
    }

    /**
     * Takes the status as a String and routes it to setSellStatusString, not setSellStatusInt.
     */
    public void bind(String imgSrc, boolean conformTo, String typeString, String areaString, String priceString, String sellStatusInt) {
        setImageSrc(imgSrc);
        setConformTo(conformTo);
        setTypeString(typeString);
        // The emptiness check has to happen before the unit is added, since "" + "㎡" is no longer
        // empty and would overwrite the area; for example, "89" becomes "89㎡".
        if (!TextUtils.isEmpty(areaString)) {
            setAreaString(areaString + "㎡");
        }
        setPriceString(priceString);
        setSellStatusString(sellStatusInt);
    }
}
