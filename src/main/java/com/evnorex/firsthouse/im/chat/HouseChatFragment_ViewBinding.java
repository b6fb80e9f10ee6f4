/*
 * Fills the chat fragment's title, call button, message list, input box and send button from the
 * inflated layout, and nulls them in unbind() when the fragment's view is destroyed.
 */
package com.evnorex.firsthouse.im.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class HouseChatFragment_ViewBinding implements Unbinder {
  private HouseChatFragment target;

  @UiThread
  public HouseChatFragment_ViewBinding(HouseChatFragment target, View source) {
    this.target = target;

    // Required lookup: a missing id or a view of another type makes binding throw with the field
    // name, so the layout and these field types must match.
    target.tvChatTitle = Utils.findRequiredViewAsType(source, R.id.tv_chat_title, "field 'tvChatTitle'", TextView.class);
    target.tvChatCall = Utils.findRequiredViewAsType(source, R.id.tv_chat_call, "field 'tvChatCall'", TextView.class);
    target.listChatMessage = Utils.findRequiredViewAsType(source, R.id.list_chat_message, "field 'listChatMessage'", ListView.class);
    target.etChatInput = Utils.findRequiredViewAsType(source, R.id.et_chat_input, "field 'etChatInput'", EditText.class);
    target.tvChatSend = Utils.findRequiredViewAsType(source, R.id.tv_chat_send, "field 'tvChatSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseChatFragment target = this.target;
    // target is nulled first, so a second unbind() throws instead of clearing an already cleared
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChatTitle = null;
    target.tvChatCall = null;
    target.listChatMessage = null;
    target.etChatInput = null;
    target.tvChatSend = null;
  }
}
