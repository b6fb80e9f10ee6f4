/*
 * Shows a chat message that carries a house listing as one row with a thumbnail and three text
 * lines, built on the EaseChatRow hooks. onInflateView picks the received or sent layout from the
 * message direction. onFindViewById stores that layout's views in fields. onSetUpView reads the
 * listing attributes from the message and writes them into those fields, so it relies on the views
 * having been found first. An integer type attribute picks one of two text arrangements, and
 * onUpdateView refreshes the whole adapter rather than this row alone.
 */
package com.evnorex.firsthouse.im.customerchatrow;

import android.content.Context;
import android.graphics.Color;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.im.constants.HouseKeys;
import com.evnorex.firsthouse.util.ImageLoader;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 楼盘行
 */

public class HouseResourceChatRow extends EaseChatRow {

    private ImageView photoView;
    private TextView villageView;
    private TextView areaView;
    private TextView addressView;
    private LinearLayout bubble;
    /**
     * Kept only to resolve color resources when the address text is styled in onSetUpView.
     */
    private Context context;

    public HouseResourceChatRow(Context context, EMMessage message, int position,
                                BaseAdapter adapter) {
        super(context, message, position, adapter);
        this.context = context;
    }

    // Inflates the received or sent layout depending on the message direction
    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_house_resource_call : R.layout.ease_row_sent_house_resource_call, this);
    }

    // Looks up the row's views
    @Override
    protected void onFindViewById() {
        photoView = (ImageView) findViewById(R.id.iv_photo);
        villageView = (TextView) findViewById(R.id.tv_village);
        addressView = (TextView) findViewById(R.id.tv_address);
        areaView = (TextView) findViewById(R.id.tv_area);
        bubble = (LinearLayout) findViewById(R.id.bubble);
    }

    // Fills the views from the message attributes
    @Override
    protected void onSetUpView() {
        // A message without the type attribute reads as 0 and so gets the first arrangement below.
        int type = message.getIntAttribute(HouseKeys.KEY_TYPE, 0);
        // Missing string attributes come back as null rather than empty text.
        String area = message.getStringAttribute(HouseKeys.KEY_AREA_NAME, null);
        String shi = message.getStringAttribute(HouseKeys.KEY_ESF_HOUSE_SIZE, null);
        String builderArea = message.getStringAttribute(HouseKeys.KEY_BUILD_AREA, null);
        String price = message.getStringAttribute(HouseKeys.KEY_ALL_PRICE, null);
        String address = message.getStringAttribute(HouseKeys.KEY_VILLAGE_ADDRESS, null);
        String villageName = message.getStringAttribute(HouseKeys.KEY_VILLAGE_NAME, null);
        String villageThumb = message.getStringAttribute(HouseKeys.KEY_VILLAGE_THUMB, null);
        String tradingArea = message.getStringAttribute(HouseKeys.KEY_TRADING_AREA, null);

        // Type 0 shows area and village joined by a dash, such as area "A" and village "B" giving
        // "A-B", then size, build area and price, then the address in the text_999999 color.
        if (type == 0) {
            villageView.setText(area + "-" + villageName);
            areaView.setText(shi + "  " + builderArea + " " + price);
            addressView.setText(address);
            addressView.setTextColor(context.getResources().getColor(R.color.text_999999));

        } else {
            villageView.setText(villageName);
            areaView.setText(area + "-" + tradingArea);
            addressView.setText(price);
            addressView.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
        // The thumbnail is loaded for both arrangements.
        ImageLoader.load(photoView, villageThumb);


    }

    // Refreshes the list holding this row
    @Override
    protected void onUpdateView() {
        // The whole adapter is notified, so every visible row is bound again, not just this one.
        adapter.notifyDataSetChanged();
    }

    // Bubble click: nothing to do
    @Override
    protected void onBubbleClick() {
    }
}
