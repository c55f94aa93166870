/*
 * Creates the chat SQLite database file with two tables, one row per message and one per
 * conversation. onCreate builds both tables. A version bump drops and rebuilds them, so stored
 * chats do not survive an upgrade.
 */
package com.meldatra.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat database: table_msg (messages) and table_session (conversations).
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * File name of the database inside the app's database directory.
     */
    private static final String DB_NAME = "wechat.db";

    public DBHelper(Context context) {
        // Defaults to schema version 1.
        this(context, 1);
    }

    public DBHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets the call from onUpgrade run after the drops without failing. Note
        // that session_notreadcount is a TEXT column.
        db.execSQL("CREATE TABLE IF NOT EXISTS table_msg (msg_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_from TEXT, msg_to TEXT,"
                + " msg_type TEXT, msg_content TEXT, msg_iscoming INTEGER, msg_date TEXT, msg_isreaded TEXT, msg_bak1 TEXT,"
                + " msg_bak2 TEXT, msg_bak3 TEXT, msg_bak4 TEXT, msg_bak5 TEXT, msg_bak6 TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS table_session (session_id INTEGER PRIMARY KEY AUTOINCREMENT, session_from TEXT,"
                + " session_to TEXT, session_type TEXT, session_content TEXT, session_time TEXT, session_isdispose TEXT,"
                + " session_notreadcount TEXT, session_dzcjname TEXT, session_dzcjicon TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops both tables, deleting every stored message and conversation, before onCreate
        // recreates them empty. Downgrades fall to SQLiteOpenHelper's default onDowngrade, which
        // throws.
        db.execSQL("DROP TABLE IF EXISTS table_msg");
        db.execSQL("DROP TABLE IF EXISTS table_session");
        onCreate(db);
    }
}
