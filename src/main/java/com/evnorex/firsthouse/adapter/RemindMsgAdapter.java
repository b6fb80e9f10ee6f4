/*
 * Binds reminder messages: the avatar, a formatted time, the text as sender name plus colon plus
 * content with the sender prefix passed for highlighting, and an unread marker.
 */
package com.evnorex.firsthouse.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.widget.ImageView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.RemindMsgEntity;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.StringUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 提醒消息 适配器
 */

public class RemindMsgAdapter extends BaseQuickAdapter<RemindMsgEntity, BaseViewHolder> {
    public RemindMsgAdapter() {
        super(R.layout.item_remind_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemindMsgEntity item) {
        ImageLoader.loadHead((ImageView) helper.getView(R.id.iv_avatar), item.getMsgHeader());
        // String concatenation turns a null sender name into "null:", which then becomes both the
        // prefix of the text and the highlight target.
        String name = item.getFromName() + ":";
        String msg = name + item.getMsgContent();
        SpannableString content = StringUtils2.highlightMatches(
                Color.parseColor("#2A90D7"),
                msg,
                name);
       // setGone keeps the unread view visible for any isRead value other than "1", including
       // null.
       helper
               .setText(R.id.tv_time, DateUtils2.toMinuteStringFromString(item.getMsgTime()))
               .setText(R.id.tv_content, content)
               .setGone(R.id.unread, !"1".equals(item.getIsRead()));

    }
}
