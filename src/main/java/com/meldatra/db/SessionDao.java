/*
 * Deletes rows from table_session through DBHelper.
 */
package com.meldatra.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.meldatra.bean.Session;

/**
 * Reads and writes table_session.
 */
public class SessionDao {
    private final DBHelper helper;

    public SessionDao(Context context) {
        helper = new DBHelper(context);
    }

    /**
     * Deletes the conversation from session.getFrom() to session.getTo().
     */
    public long deleteSession(Session session) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Returns the number of rows removed: 0 when nothing matches, and more than 1 when
        // duplicate from/to rows exist, since all of them are deleted.
        long count = db.delete("table_session", "session_from = ? AND session_to = ?", new String[]{session.getFrom(), session.getTo()});
        // Closing after each call means the next call reopens the database.
        db.close();
        return count;
    }
}
