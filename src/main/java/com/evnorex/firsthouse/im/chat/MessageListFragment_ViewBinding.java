/*
 * Wires a MessageListFragment to its layout. The constructor finds four text views, the
 * conversation list and the empty-state text view in source and assigns them to the fragment's
 * fields, and unbind nulls each of them again. A binding can be unbound only once: the target
 * reference is dropped first, so a repeated call throws.
 */
package com.evnorex.firsthouse.im.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  @UiThread
  public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks that id or the view has another
    // type, so the layout must hold all six views.
    target.tvRemindMsg = Utils.findRequiredViewAsType(source, R.id.tv_remind_msg, "field 'tvRemindMsg'", TextView.class);
    target.tvPushMsg = Utils.findRequiredViewAsType(source, R.id.tv_push_msg, "field 'tvPushMsg'", TextView.class);
    target.tvRemindUnread = Utils.findRequiredViewAsType(source, R.id.tv_remind_unread, "field 'tvRemindUnread'", TextView.class);
    target.tvPushUnread = Utils.findRequiredViewAsType(source, R.id.tv_push_unread, "field 'tvPushUnread'", TextView.class);
    target.listConversation = Utils.findRequiredViewAsType(source, R.id.list_conversation, "field 'listConversation'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.tv_conversation_empty, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemindMsg = null;
    target.tvPushMsg = null;
    target.tvRemindUnread = null;
    target.tvPushUnread = null;
    target.listConversation = null;
    target.emptyView = null;
  }
}
