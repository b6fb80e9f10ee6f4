package com.evnorex.firsthouse.im.customerchatrow;

import android.content.Context;
import android.graphics.Color;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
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
    private Context context;

    public HouseResourceChatRow(Context context, EMMessage message, int position,
                                BaseAdapter adapter) {
        super(context, message, position, adapter);
        this.context = context;
    }

    // Inflates the received or sent layout depending on the message direction
    @Override
    protected void a() {
        b.inflate(e.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_house_resource_call : R.layout.ease_row_sent_house_resource_call, this);
    }

    // Looks up the row's views
    @Override
    protected void b() {
        photoView = (ImageView) findViewById(R.id.iv_photo);
        villageView = (TextView) findViewById(R.id.tv_village);
        addressView = (TextView) findViewById(R.id.tv_address);
        areaView = (TextView) findViewById(R.id.tv_area);
        bubble = (LinearLayout) findViewById(R.id.bubble);
    }

    // Fills the views from the message attributes
    @Override
    protected void c() {
        int type = e.getIntAttribute("type", 0);
        String area = e.getStringAttribute("areaname", null);
        String shi = e.getStringAttribute("esfhsize", null);
        String builderArea = e.getStringAttribute("buildarea", null);
        String price = e.getStringAttribute("allprice", null);
        String address = e.getStringAttribute("villageAddress", null);
        String villageName = e.getStringAttribute("villagename", null);
        String villageThumb = e.getStringAttribute("villageThumb", null);
        String tradingArea = e.getStringAttribute("tradingArea", null);

        if (type == 0) {
            villageView.setText(area + "-" + villageName);
            areaView.setText(shi + "  " + builderArea + " " + price);
            addressView.setText(address);
            addressView.setTextColor(Color.parseColor(""));

        } else {
            villageView.setText(villageName);
            areaView.setText(area + "-" + tradingArea);
            addressView.setText(price);
            addressView.setTextColor(Color.parseColor(""));
        }
        ImageLoader.load(photoView, villageThumb);


    }

    // Refreshes the list holding this row
    @Override
    protected void d() {
        d.notifyDataSetChanged();
    }

    // Bubble click: nothing to do
    @Override
    protected void e() {
    }
}
