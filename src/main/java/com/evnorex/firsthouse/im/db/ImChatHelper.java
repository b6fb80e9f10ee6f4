package com.evnorex.firsthouse.im.db;

import android.content.Context;

/**
 * 打开当前环信用户的本地聊天数据库
 */
public class ImChatHelper {

    private final ImDatabaseHelper databaseHelper;

    public ImChatHelper(Context context) {
        databaseHelper = ImDatabaseHelper.getInstance(context);
        databaseHelper.getWritableDatabase();
    }

    public void close() {
        databaseHelper.closeDatabase();
    }
}
