/*
 * Runs a one-to-one chat screen on the Hyphenate SDK: it opens or creates the local conversation
 * for the userId argument, lists its messages through MessageAdapter and sends typed text. Every
 * change, whether a send, a delete or a received message, goes through refresh(), which reloads
 * all messages, marks them read and scrolls to the end. The arguments drive the setup: a phone
 * number shows the call button, and isFromHouseDetail with a house entry sends one house card
 * message. Long-pressing a message opens ContextMenuActivity, and its result code decides whether
 * the remembered message is copied or deleted.
 */
package com.evnorex.firsthouse.im.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.HouseImEntity;
import com.evnorex.firsthouse.entity.ImUserEntity;
import com.evnorex.firsthouse.im.activity.ContextMenuActivity;
import com.evnorex.firsthouse.im.constants.HouseKeys;
import com.evnorex.firsthouse.im.customerchatrow.HouseResourceChatRow;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.List;

/**
 * 与置业顾问/用户的单聊页面：消息列表、文字输入、拨打电话；从房源详情进入时先发出房源卡片，长按消息可复制、删除
 */
public class HouseChatFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Lets onActivityResult tell the context-menu result apart from any other result delivered to
     * this fragment.
     */
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;

    @BindView(R.id.tv_chat_title)
    TextView tvChatTitle;
    @BindView(R.id.tv_chat_call)
    TextView tvChatCall;
    @BindView(R.id.list_chat_message)
    ListView listChatMessage;
    @BindView(R.id.et_chat_input)
    EditText etChatInput;
    @BindView(R.id.tv_chat_send)
    TextView tvChatSend;
    Unbinder unbinder;

    /**
     * Peer id from the arguments; it names the conversation and is the receiver of every message
     * sent here. Without arguments it stays null.
     */
    private String userId;
    private String phone;
    private EMConversation conversation;
    private MessageAdapter adapter;
    /**
     * Message long-pressed last, kept while ContextMenuActivity is open and cleared after any
     * result for that request.
     */
    private EMMessage contextMenuMessage;

    /**
     * Only received messages trigger a reload; the read, delivery, recall and change callbacks are
     * ignored. The reload is handed to the UI thread before it touches any view.
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            refreshOnUiThread();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {
        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object change) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_chat, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getString("userId");
            phone = args.getString("phone");
        }
        ImUserEntity chatUser = ChatManager.getInstance().getChatUser();
        // The shared chat user's name is used only when it is set and non-empty; otherwise the raw
        // userId is shown.
        tvChatTitle.setText(chatUser != null && !TextUtils.isEmpty(chatUser.getName()) ? chatUser.getName() : userId);
        // With no phone the call button is hidden, so the dial branch in onClick only runs when a
        // number exists.
        tvChatCall.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        tvChatCall.setOnClickListener(this);
        tvChatSend.setOnClickListener(this);
        adapter = new MessageAdapter(getActivity());
        listChatMessage.setAdapter(adapter);
        listChatMessage.setOnItemLongClickListener(this);
        // The last argument asks the SDK to create the conversation if none exists, so refresh()
        // has a conversation to read.
        conversation = EMClient.getInstance().chatManager().getConversation(userId, EMConversation.EMConversationType.Chat, true);
        // Only on a fresh creation, not when rebuilt from saved state, so a restored screen does
        // not send the same house card again.
        if (savedInstanceState == null && args != null && args.getBoolean("isFromHouseDetail") && args.containsKey("house")) {
            sendHouseMessage((HouseImEntity) args.getSerializable("house"));
        }
        // Runs after the optional card send so the card appears in the first list shown.
        refresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added in onResume and removed in onStop; only between the two do
        // incoming messages reload the list.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onStop() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onStop();
    }

    private void refreshOnUiThread() {
        // Once the fragment is detached getActivity() returns null, so a late callback is dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    private void refresh() {
        // Guards calls made before onCreateView has built the adapter.
        if (adapter == null) {
            return;
        }
        // The whole list is reloaded from the conversation on each call rather than appended to,
        // and every message is marked read at the same time.
        adapter.replaceItems(conversation.getAllMessages());
        conversation.markAllMessagesAsRead();
        // Scrolls to the last row, at position count - 1.
        listChatMessage.setSelection(adapter.getCount() - 1);
    }

    private void sendTextMessage() {
        // Input is trimmed, so text that is only whitespace sends nothing.
        String text = etChatInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, userId);
        EMClient.getInstance().chatManager().sendMessage(message);
        // The box is cleared and the list reloaded right after handing the message to the SDK, so
        // the sent message shows at once.
        etChatInput.setText("");
        refresh();
    }

    private void sendHouseMessage(HouseImEntity house) {
        // The card is a text message whose body is the village name, with the house fields carried
        // as attributes; a non-null KEY_VILLAGE_NAME attribute is what MessageAdapter uses to draw
        // it as a card row.
        EMMessage message = EMMessage.createTxtSendMessage(house.getVillagename(), userId);
        message.setAttribute(HouseKeys.KEY_TYPE, house.getType());
        message.setAttribute(HouseKeys.KEY_AREA_NAME, house.getAreaname());
        message.setAttribute(HouseKeys.KEY_ESF_HOUSE_SIZE, house.getEsfhsize());
        message.setAttribute(HouseKeys.KEY_BUILD_AREA, house.getBuildarea());
        message.setAttribute(HouseKeys.KEY_ALL_PRICE, house.getAllprice());
        message.setAttribute(HouseKeys.KEY_VILLAGE_ADDRESS, house.getAddress());
        message.setAttribute(HouseKeys.KEY_VILLAGE_NAME, house.getVillagename());
        message.setAttribute(HouseKeys.KEY_VILLAGE_THUMB, house.getThumb());
        message.setAttribute(HouseKeys.KEY_TRADING_AREA, house.getTradingArea());
        message.setAttribute(HouseKeys.KEY_ESF_ID, house.getEsfid());
        message.setAttribute(HouseKeys.KEY_NEW_HOUSE_ID, house.getNewHouseId());
        message.setAttribute(HouseKeys.KEY_STM_URL, house.getStmUrl());
        // No refresh here; onCreateView refreshes after this call.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Remembered so onActivityResult knows which message the menu choice applies to.
        contextMenuMessage = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), ContextMenuActivity.class);
        intent.putExtra("message", contextMenuMessage);
        intent.putExtra("ischatroom", false);
        startActivityForResult(intent, REQUEST_CODE_CONTEXT_MENU);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, and results arriving with no remembered message, are
        // ignored.
        if (requestCode != REQUEST_CODE_CONTEXT_MENU || contextMenuMessage == null) {
            return;
        }
        switch (resultCode) {
            case ContextMenuActivity.MENU_COPY:
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copying casts the body to a text body; messages created on this screen, cards
                // included, are text messages.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                break;
            case ContextMenuActivity.MENU_DELETE:
                // Deletes only from the local conversation by message id, then reloads the list so
                // the row disappears.
                conversation.removeMessage(contextMenuMessage.getMsgId());
                refresh();
                break;
        }
        // Cleared whatever the result code was, so a stale message cannot be acted on by a later
        // result.
        contextMenuMessage = null;
    }

    /**
     * 返回时收起软键盘
     */
    public void handleBackPress() {
        // Skipped once the view is unbound or the fragment is detached, since there is no window
        // token to hide the keyboard from.
        if (etChatInput != null && getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etChatInput.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chat_send:
                sendTextMessage();
                break;
            case R.id.tv_chat_call:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    static class MessageAdapter extends BaseListAdapter<EMMessage> {

        MessageAdapter(Context context) {
            super(context);
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns 1 for any message carrying a village-name attribute, meaning a house card,
            // and 0 for plain rows; the value must stay below getViewTypeCount's 2.
            return getItem(position).getStringAttribute(HouseKeys.KEY_VILLAGE_NAME, null) != null ? 1 : 0;
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 1) {
                // Card rows are built new on every call and never reuse convertView.
                HouseResourceChatRow row = new HouseResourceChatRow(context, getItem(position), position, this);
                row.setUpView(getItem(position), position);
                return row;
            }
            // Only plain rows reuse convertView; ListView passes back a view of the same type, so
            // it is always this inflated layout.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_chat_message, parent, false);
            }
            EMMessage message = getItem(position);
            TextView tvReceived = (TextView) convertView.findViewById(R.id.tv_message_received);
            TextView tvSent = (TextView) convertView.findViewById(R.id.tv_message_sent);
            // A message counts as sent when its sender equals the logged-in user; the layout holds
            // both bubbles and shows only one.
            boolean sent = TextUtils.equals(message.getFrom(), EMClient.getInstance().getCurrentUser());
            // Bodies that are not text, such as images or voice, show a fixed placeholder instead
            // of their content.
            String text = message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "[消息]";
            tvSent.setVisibility(sent ? View.VISIBLE : View.GONE);
            tvReceived.setVisibility(sent ? View.GONE : View.VISIBLE);
            (sent ? tvSent : tvReceived).setText(text);
            return convertView;
        }
    }
}
