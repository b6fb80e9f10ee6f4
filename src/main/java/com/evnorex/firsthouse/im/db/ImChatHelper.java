/*
 * Constructing it forces ImDatabaseHelper's writable database open; the instance keeps no
 * reference to it.
 */
package com.evnorex.firsthouse.im.db;

import android.content.Context;

/**
 * 打开当前环信用户的本地聊天数据库
 */
public class ImChatHelper {

    public ImChatHelper(Context context) {
        ImDatabaseHelper.getInstance(context).getWritableDatabase();
    }
}
