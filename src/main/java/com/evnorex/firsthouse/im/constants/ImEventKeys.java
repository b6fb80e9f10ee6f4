package com.evnorex.firsthouse.im.constants;

/**
 * Extends EaseConstant, so its static constants are reachable through this class as well.
 */
public class ImEventKeys extends com.hyphenate.easeui.EaseConstant {
    /**
     * item项
     **/
    public static final String ITEM_NEW_FRIENDS = "item_new_friends";
    public static final String ITEM_GROUPS = "item_groups";
    public static final String ITEM_CHATROOM = "item_chatroom";

    /**
     * 方法：账户被移除
     **/
    public static final String ACCOUNT_REMOVED = "account_removed";

    /**
     * 方法：账户冲突
     **/
    public static final String CONFLICT = "conflict";
    /**
     * 方法：被禁止登录
     **/
    public static final String USER_FORBIDDEN = "user_forbidden";

    public static final String ITEM_ROBOTS = "item_robots";

    /**
     * 消息类型
     **/
    public static final String MSG_TYPE = "msgtype";

    // broadcast constants
    public static final String ACTION_GROUP_CHANGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANGED = "action_contact_changed";
}
