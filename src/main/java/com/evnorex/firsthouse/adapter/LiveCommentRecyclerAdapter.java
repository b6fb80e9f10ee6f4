/*
 * Shows the messages of one chat conversation as live comments in a RecyclerView. setConversation
 * must run before rows are bound: it keeps the conversation, marks the adapter loaded and copies
 * the messages into an array, and reloadMessages takes a new copy and redraws. Each row takes the
 * avatar URL and nickname from message string attributes, the send time as fuzzy text and the body
 * text when the body is a text message.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.util.CircleTransformation;
import com.evnorex.firsthouse.util.DateUtils2;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 直播评论展示列表的适配器。
 */
public class LiveCommentRecyclerAdapter extends RecyclerView.Adapter {
    private EMConversation conversation;
    /**
     * Becomes true once setConversation has run; nothing here resets it.
     */
    private boolean loaded = false;
    private Context context;
    /**
     * Array copy of the conversation's messages; it is null until setConversation, which
     * getItemCount treats as zero rows.
     */
    private EMMessage[] messages;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CommentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public LiveCommentRecyclerAdapter(Context context) {
        this.context = context;
    }

    public boolean isLoaded() {
        return loaded;
    }


    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
        loaded = true;
        // No redraw is requested here, so rows already on screen need reloadMessages to show the
        // new copy.
        messages = conversation.getAllMessages().toArray(new EMMessage[0]);
    }

    public void reloadMessages() {
        // Requires setConversation to have run first, since the conversation is null before then.
        messages = conversation.getAllMessages().toArray(new EMMessage[0]);
        notifyDataSetChanged();
    }

    public CommentViewHolder createHolder(ViewGroup parent, int viewType){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_live_comment, parent, false);
        return new CommentViewHolder(view);
    }

    public void bindHolder(CommentViewHolder holder, int position) {
        EMMessage message = messages[position];
        String avatarUrl;
        String name;
        // Both attributes are read in one try, so if either is missing, both fall back: an empty
        // avatar URL and the default nickname.
        try {
            avatarUrl = message.getStringAttribute("avatarUrl");
            name = message.getStringAttribute("nickName");
        } catch (HyphenateException e) {
            e.printStackTrace();
            avatarUrl = "";
            name = "第一楼市网友";
        }
        Glide.with(context)
                .load(avatarUrl)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.details_icon_head)
                        .error(R.mipmap.details_icon_head)
                        .dontAnimate()
                        .transform(new CircleTransformation(context)))
                .into(holder.avatar);

        holder.nameText.setText(name);
        // getMsgTime is in milliseconds; dividing by 1000 passes whole seconds as a string; for
        // example, 12345000 becomes "12345".
        holder.timeText.setText(DateUtils2.toFuzzyTimeFromString(String.valueOf(message.getMsgTime()/1000)));
        // Only text bodies are shown; for any other body type the text is cleared.
        if (message.getBody() instanceof EMTextMessageBody) {
            holder.contentText.setText(((EMTextMessageBody)message.getBody()).getMessage());
        } else {
            holder.contentText.setText("");
        }
    }


    @Override
    public int getItemCount() {
        // No rows until a conversation is set.
        return messages == null ? 0 : messages.length;
    }

    /**
     * Caches the four views looked up once per inflated row, so bindHolder avoids repeated
     * findViewById calls.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView timeText;
        TextView contentText;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
