/*
 * Shows a live room's chat-room messages in a RecyclerView, with a comment entry and a chat toggle
 * icon, and reports sent comments and message taps through MessageViewListener. init inflates the
 * layout, binds the child views and wires the comment dialog. loadConversation must run before
 * refreshMessages or scrollToBottom can do anything, since both skip while adapter is null. The
 * adapter holds a snapshot array of the conversation's messages and replaces it on each reload.
 * The push flag, set through setPush, makes setVisibility and toggleChatVisibility keep the
 * comment text hidden.
 */
package com.evnorex.firsthouse.views;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.LoginUtil;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.views.dialog.CommentInputDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class RoomMessagesView extends RelativeLayout {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.iv_comment)
    ImageView ivComment;

    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.ly_comment_click)
    RelativeLayout lyCommentClick;

    @BindView(R.id.btn_praise)
    Button btnPraise;

    /**
     * Created once in init; its submit callback clears the dialog and forwards the text to
     * messageViewListener.
     */
    private CommentInputDialog commentDialog;

    /**
     * Null until loadConversation runs; refreshMessages and scrollToBottom test it before use.
     */
    MessageAdapter adapter;

    private EMConversation conversation;

    /**
     * May stay null; each place that calls it checks for null first.
     */
    private MessageViewListener messageViewListener;

    public RoomMessagesView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * When true, the comment text stays hidden and the praise button uses the white icon.
     */
    private boolean push = false;

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        // The bound fields are null after the binding's unbind clears them, so each one is checked
        // before use.
        if (btnPraise != null) {
            btnPraise.setBackgroundResource(push ? R.mipmap.live_icon_good_white : R.mipmap.live_icon_good);
        }
        if(tvComment!=null){
            tvComment.setVisibility(push?View.GONE: View.VISIBLE);
        }
        if(ivComment!=null){
            // Stays visible only when not pushing and currently visible; otherwise hidden
            ivComment.setVisibility(!push && ivComment.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        }


        this.push = push;
    }

    public RoomMessagesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomMessagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Inflating with this as the root makes the layout's views children of this
        // RelativeLayout; the annotated fields are null until the bind call on the next line.
        View layout = LayoutInflater.from(context).inflate(R.layout.widget_room_messages, this);
        ButterKnife.bind(this, layout);
        commentDialog = new CommentInputDialog(context);
        commentDialog.setOnSubmitListener(new CommentInputDialog.OnCommentSubmitListener() {
            @Override
            public void onSubmit(CharSequence content) {
                // The input is cleared before the listener runs, and it is cleared even when no
                // listener is set.
                commentDialog.clear();
                if (messageViewListener != null) {
                    messageViewListener.onTextSent(content.toString());
                }
            }
        });
    }

    public void loadConversation(String conversationId) {
        recyclerView.removeAllViews();
        // The final true asks the chat SDK to create the chat-room conversation when it does not
        // exist yet.
        conversation = EMClient.getInstance().chatManager().getConversation(conversationId, EMConversation.EMConversationType.ChatRoom, true);
        // The new adapter copies only the messages held at this moment; later messages appear
        // after refreshMessages or scrollToBottom.
        adapter = new MessageAdapter(getContext(), conversation);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);

    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            recyclerView.getLayoutManager();
        }
    };

    /**
     * Only the message list and the comment text change here; the visibility of this layout itself
     * is left as it was. In push mode the comment text is forced to GONE whatever value is passed.
     */
    @Override
    public void setVisibility(int visibility) {
        recyclerView.setVisibility(visibility);
        if (isPush()) {
            tvComment.setVisibility(View.GONE);
        } else {
            tvComment.setVisibility(visibility);
        }

        // The icon follows the list: the open chat icon when the list is VISIBLE, the shut icon
        // for INVISIBLE or GONE.
        ivComment.setBackgroundResource(recyclerView.getVisibility() == View.VISIBLE ? R.mipmap.live_icon_im : R.mipmap.live_icon_im_shut);
    }


    /**
     * A screen of 0 gives a 180dp comment field and a 240x200dp list; any other value gives a
     * 240dp field and a 340x150dp list, each converted to pixels through the application context.
     */
    public void setScreen(int screen) {
        RelativeLayout.LayoutParams tvComment_params = (LayoutParams) tvComment.getLayoutParams();
        tvComment_params.width = DensityUtil.dpToPx(SeeHouseApplication.appContext, screen == 0 ? 180.0F : 240.0F);
        RelativeLayout.LayoutParams recyclerView_params = (LayoutParams) recyclerView.getLayoutParams();
        recyclerView_params.width = DensityUtil.dpToPx(SeeHouseApplication.appContext, screen == 0 ? 240.0F : 340.0F);
        recyclerView_params.height = DensityUtil.dpToPx(SeeHouseApplication.appContext, screen == 0 ? 200.0F : 150.0F);
        // The changed params are set again so that the views lay out with the new sizes.
        tvComment.setLayoutParams(tvComment_params);
        recyclerView.setLayoutParams(recyclerView_params);
    }


    /**
     * Clicks arrive through the debounced listeners that the binding class attaches to both views.
     */
    @OnClick({R.id.tv_comment, R.id.iv_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_comment:
                toggleChatVisibility();
                break;
            case R.id.tv_comment:
                // The dialog opens only once a logged-in state is reported; when login is
                // required, this view does nothing more.
                LoginUtil.requireLogin(getContext(), new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        commentDialog.show();
                    }

                    @Override
                    public void onLoginRequired() {

                    }
                });

                break;
        }
    }

    /**
     * Shows or hides the icon, the comment text and the list together, without checking push, so
     * enabling in push mode also shows the comment text.
     */
    public void setChatEnable(boolean enable) {
        ivComment.setVisibility(enable ? VISIBLE : GONE);
        tvComment.setVisibility(enable ? VISIBLE : GONE);

        if (enable) {
            recyclerView.setVisibility(VISIBLE);
        } else {
            recyclerView.setVisibility(GONE);
        }
        ivComment.setBackgroundResource(recyclerView.getVisibility() == View.VISIBLE ? R.mipmap.live_icon_im : R.mipmap.live_icon_im_shut);
    }

    public void toggleChatVisibility() {
        // Flips the list between VISIBLE and GONE; an INVISIBLE list counts as not visible, so it
        // becomes VISIBLE.
        recyclerView.setVisibility(recyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        ivComment.setBackgroundResource(recyclerView.getVisibility() == View.VISIBLE ? R.mipmap.live_icon_im : R.mipmap.live_icon_im_shut);
        // In push mode the comment text is hidden again; otherwise its visibility is left as it
        // is.
        if (isPush()) {
            tvComment.setVisibility(View.GONE);
        }
    }


    /**
     * Binds from an array copy of the conversation's messages, so the item count changes only when
     * reloadMessages swaps in a new array.
     */
    private class MessageAdapter extends RecyclerView.Adapter {


        EMMessage[] messages;
        private final Context context;

        public MessageAdapter(Context context, EMConversation conversation) {
            this.context = context;
            messages = conversation.getAllMessages().toArray(new EMMessage[]{});
            // Resolved once and used to color the nickname prefix of each message.
            highlightColor = ContextCompat.getColor(context, R.color.color_ffc946);
            LogUtil.logInfo("------messages----" + messages.length);
        }

        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindMessage((MessageViewHolder) holder, position);
        }


        @Override
        public int getItemCount() {
            return messages.length;
        }


        public MessageViewHolder createItemViewHolder(ViewGroup parent, final int viewType) {
            return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_room_msgs_item, parent, false));
        }

        private int highlightColor;

        /**
         * Only text bodies are bound. For any other body the holder is cleared.
         */
        public void bindMessage(MessageViewHolder holder, int index) {
            final EMMessage message = messages[index];
            if (message.getBody() instanceof EMTextMessageBody) {
                // The sender shown comes from the message's nickName attribute, with a fallback
                // name when it is absent. The full-width colon is part of nickname, so it is
                // highlighted too: for example, nickName "Ann" and body "hi" give "Ann：hi", with
                // "Ann：" colored.
                String nickname = message.getStringAttribute("nickName", "示例网友") + "：";
                String content = nickname + ((EMTextMessageBody) message.getBody()).getMessage();
                holder.contentView.setText(StringUtils2.highlightMatches(highlightColor, content, nickname));
                // The listener is set on every bind because holders are reused; the else branch
                // clears it so that a reused holder does not report an earlier message.
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageViewListener != null) {
                            messageViewListener.onMessageClick(message);
                        }
                    }
                });
            } else {
                holder.contentView.setText("");
                holder.itemView.setOnClickListener(null);
            }
        }

        /**
         * The array is swapped and the notify is run together on the UI thread.
         * getContext() must be an Activity, or the cast throws.
         */
        public void reloadMessages() {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messages = conversation.getAllMessages().toArray(new EMMessage[]{});
                    notifyDataSetChanged();
                }
            });
        }

    }

    private class MessageViewHolder extends RecyclerView.ViewHolder {

        TextView contentView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            // The content view is looked up once for each holder, so bindMessage does not search
            // the item layout again.
            contentView = (TextView) itemView.findViewById(R.id.content);
        }
    }


    public void setMessageViewListener(MessageViewListener messageViewListener) {
        this.messageViewListener = messageViewListener;
    }

    /**
     * Does nothing before loadConversation; when called off the UI thread, the reload may finish
     * after this method returns.
     */
    public void refreshMessages() {
        if (adapter != null) {
            adapter.reloadMessages();
        }
    }

    /**
     * On the UI thread getItemCount already counts the new array here, because runOnUiThread runs
     * at once. With no messages nothing is scrolled.
     */
    public void scrollToBottom() {
        if (adapter != null) {
            adapter.reloadMessages();
            if (adapter.getItemCount() > 0) {
                // Scrolls to the last index; for example, 5 messages give position 4.
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Callbacks to the host: onTextSent receives the submitted comment as a String, and
     * onMessageClick receives the tapped text message.
     */
    public interface MessageViewListener {
        void onMessageClick(EMMessage message);

        void onTextSent(String message);

        void onCommentDialogDismissed();
    }

}
