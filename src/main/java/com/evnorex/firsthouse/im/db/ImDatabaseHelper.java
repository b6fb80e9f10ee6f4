/*
 * Opens one SQLite database per IM user, named from ChatManager's current user name, holding the
 * uers, robots and pref tables. A single static instance is shared. closeDatabase closes it and
 * drops the instance, so the next getInstance builds the name from whoever is the current user
 * then. onUpgrade brings older schemas forward step by step.
 */
package com.evnorex.firsthouse.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evnorex.firsthouse.im.chat.ChatManager;

/**
 * 数据库管理
 */
public class ImDatabaseHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 6;
    private static ImDatabaseHelper instance;

    /**
     * The table name "uers" is also used as is in onUpgrade, so both places must stay in step.
     */
    private static final String CREATE_USERS_TABLE = "CREATE TABLE uers (nick TEXT, avatar TEXT, username TEXT PRIMARY KEY);";
    private static final String CREATE_ROBOTS_TABLE = "CREATE TABLE robots (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT);";
    private static final String CREATE_PREF_TABLE = "CREATE TABLE pref (disabled_groups TEXT, disabled_ids TEXT);";

    private ImDatabaseHelper(Context context) {
        super(context, buildDatabaseName(), null, DATABASE_VERSION);
    }

    /**
     * 获取数据库管理对象实例
     */
    public static ImDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the static instance does not hold on to an
            // activity.
            instance = new ImDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }


    /**
     * The name is fixed when the instance is created; for example, user "u1" gives "u1_demo.db".
     */
    private static String buildDatabaseName() {
        return ChatManager.getInstance().getCurrentUserName() + "_demo.db";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_USERS_TABLE);
        db.execSQL(CREATE_PREF_TABLE);
        db.execSQL(CREATE_ROBOTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each check is independent, so a version 1 database gets all three steps in order: the
        // avatar column, then the pref table, then the robots table. Versions 4 and 5 need
        // nothing.
        if (oldVersion < 2) {
            String sql = "ALTER TABLE " + "uers ADD COLUMN " + "avatar" + " TEXT ;";
            db.execSQL(sql);
        }
        if (oldVersion < 3) {
            db.execSQL(CREATE_PREF_TABLE);
        }
        if (oldVersion < 4) {
            db.execSQL(CREATE_ROBOTS_TABLE);
        }
    }

    /**
     * 关闭数据库
     */
    public void closeDatabase() {
        if (instance != null) {
            try {
                // getWritableDatabase opens the database if it is not yet open before it is
                // closed; errors are printed and the instance is cleared either way.
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }
}
