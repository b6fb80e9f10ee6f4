package com.evnorex.firsthouse.im.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.PushMessageListActivity;
import com.evnorex.firsthouse.activity.RemindMsgListActivity;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.im.activity.ChatActivity;
import com.evnorex.firsthouse.im.cache.UserCacheInfo;
import com.evnorex.firsthouse.im.cache.UserCacheManager;
import com.evnorex.firsthouse.im.usercache.RemoteUserStore;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.ImageLoader;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 消息：消息通知、消息中心入口和环信会话列表
 */
public class MessageListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.tv_remind_msg)
    TextView tvRemindMsg;
    @BindView(R.id.tv_push_msg)
    TextView tvPushMsg;
    @BindView(R.id.tv_remind_unread)
    TextView tvRemindUnread;
    @BindView(R.id.tv_push_unread)
    TextView tvPushUnread;
    @BindView(R.id.list_conversation)
    ListView listConversation;
    @BindView(R.id.tv_conversation_empty)
    public TextView emptyView;
    Unbinder unbinder;

    /**
     * 会话以外的未读数，计入底部消息角标
     */
    public int unreadCount = 0;

    private ConversationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvRemindMsg.setOnClickListener(this);
        tvPushMsg.setOnClickListener(this);
        adapter = new ConversationAdapter(getActivity());
        listConversation.setAdapter(adapter);
        listConversation.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && !isHidden()) {
            refresh();
            loadMessageCenter();
        }
    }

    /**
     * 消息通知、消息中心的未读数
     */
    private void loadMessageCenter() {
        if (presenter.getLoginEntity() == null) {
            unreadCount = 0;
            showUnread(tvRemindUnread, 0);
            showUnread(tvPushUnread, 0);
            return;
        }
        OkGo.post(ApiConfig.messageCenterListUrl())
                .tag(this)
                .execute(new ApiCallback<BaseResponse<List<MessageCenterItem>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<MessageCenterItem>> response, Call call, Response rawResponse) {
                        if (tvRemindUnread == null || response.data == null) {
                            return;
                        }
                        int total = 0;
                        for (MessageCenterItem item : response.data) {
                            total += item.getUnreadNum();
                            showUnread("1".equals(item.getType()) ? tvRemindUnread : tvPushUnread, item.getUnreadNum());
                        }
                        unreadCount = total;
                    }
                });
    }

    private void showUnread(TextView badge, int count) {
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && adapter != null) {
            refresh();
            loadMessageCenter();
        }
    }

    public void refresh() {
        if (adapter == null) {
            return;
        }
        List<EMConversation> conversations = new ArrayList<>();
        Map<String, EMConversation> all = EMClient.getInstance().chatManager().getAllConversations();
        if (all != null) {
            for (EMConversation conversation : all.values()) {
                if (conversation.getType() != EMConversation.EMConversationType.ChatRoom
                        && !conversation.getAllMessages().isEmpty()) {
                    conversations.add(conversation);
                }
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation o1, EMConversation o2) {
                return Long.compare(lastMessage(o2).getMsgTime(), lastMessage(o1).getMsgTime());
            }
        });
        adapter.replaceItems(conversations);
        emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 本地没有该用户的昵称头像时从服务器获取
     */
    public void loadUserInfo(String hxid) {
        if (TextUtils.isEmpty(hxid) || UserCacheManager.isExisted(hxid)) {
            return;
        }
        RemoteUserStore.getInstance().fetchUser(hxid, new EMValueCallBack<EaseUser>() {
            @Override
            public void onSuccess(EaseUser user) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refresh();
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    private static EMMessage lastMessage(EMConversation conversation) {
        List<EMMessage> messages = conversation.getAllMessages();
        return messages.get(messages.size() - 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", adapter.getItem(position).conversationId());
        startActivity2(ChatActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_remind_msg:
                startActivity3(RemindMsgListActivity.class);
                break;
            case R.id.tv_push_msg:
                startActivity3(PushMessageListActivity.class);
                break;
        }
    }

    @Override
    public String getPageTitle2() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 消息中心分类：type "1" 消息通知，"2" 消息中心
     */
    public static class MessageCenterItem {
        private String type;
        private int unreadNum;

        public String getType() {
            return type;
        }

        public int getUnreadNum() {
            return unreadNum;
        }
    }

    static class ConversationAdapter extends BaseListAdapter<EMConversation> {

        ConversationAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_message_conversation, parent, false);
                holder = new ViewHolder();
                holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvMessage = (TextView) convertView.findViewById(R.id.tv_message);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tvUnread = (TextView) convertView.findViewById(R.id.tv_unread);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            EMConversation conversation = getItem(position);
            String userId = conversation.conversationId();
            UserCacheInfo info = UserCacheManager.getFromCache(userId);
            holder.tvName.setText(info != null && !TextUtils.isEmpty(info.getNickName()) ? info.getNickName() : userId);
            ImageLoader.loadHead(holder.ivAvatar, info != null ? info.getAvatarUrl() : null);
            EMMessage message = lastMessage(conversation);
            if (message.getBody() instanceof EMTextMessageBody) {
                holder.tvMessage.setText(((EMTextMessageBody) message.getBody()).getMessage());
            } else {
                holder.tvMessage.setText("[消息]");
            }
            holder.tvTime.setText(DateFormat.format("MM-dd HH:mm", message.getMsgTime()));
            int unread = conversation.getUnreadMsgCount();
            holder.tvUnread.setText(String.valueOf(unread));
            holder.tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }

        static class ViewHolder {
            ImageView ivAvatar;
            TextView tvName;
            TextView tvMessage;
            TextView tvTime;
            TextView tvUnread;
        }
    }
}
