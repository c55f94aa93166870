/*
 * Reads and writes chat messages in the SQLite table table_msg through DBHelper, mapping each
 * msg_* column to a Msg field. Every method opens a writable database, runs one statement and
 * closes it, so no connection is held between calls. Read state lives in msg_isreaded:
 * queryAllNotReadCount counts rows at 0 and updateAllMsgToRead sets them to 1. Message history is
 * paged fifteen rows at a time and returned oldest first.
 */
package com.meldatra.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meldatra.bean.Msg;

import java.util.ArrayList;

public class ChatMsgDao {
    /**
     * Created per DAO instance; the two constructors differ only in whether a version number is
     * passed to DBHelper.
     */
    private DBHelper helper;

    public ChatMsgDao(Context context) {
        helper = new DBHelper(context);
    }

    public ChatMsgDao(Context context, int version) {
        helper = new DBHelper(context, version);
    }

    /**
     * 删除与历史消息
     */
    public long deleteAllMsg(String from, String to) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Matches one direction only, rows sent from the first argument to the second; returns how
        // many rows were removed.
        long count = db.delete("table_msg", "msg_from = ? AND msg_to = ?", new String[]{from, to});
        db.close();
        return count;
    }

    /**
     * 删除一条消息
     */
    public long deleteMsgById(int msgId) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The int id is turned into a string because selection arguments are strings.
        long count = db.delete("table_msg", "msg_id = ?", new String[]{msgId + ""});
        db.close();
        return count;
    }

    /**
     * 删除表中所有数据
     */
    public void deleteTableData() {
        SQLiteDatabase db = helper.getWritableDatabase();
        // A null where clause removes every row in table_msg; the count that delete returns is
        // discarded.
        db.delete("table_msg", null, null);
        db.close();
    }

    /**
     * 新增一条消息
     *
     * @return 返回一条消息的自增长id
     */
    public int insert(Msg msg) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("msg_from", msg.getFromUser());
        cv.put("msg_to", msg.getToUser());
        cv.put("msg_type", msg.getType());
        cv.put("msg_content", msg.getContent());
        cv.put("msg_iscoming", msg.getIsComing());
        cv.put("msg_date", msg.getDate());

        // Whatever getIsReaded returns is written as is; the read-state queries below compare this
        // column with 0 and write 1.
        cv.put("msg_isreaded", msg.getIsReaded());
        cv.put("msg_bak1", msg.getBak1());
        cv.put("msg_bak2", msg.getBak2());
        cv.put("msg_bak3", msg.getBak3());
        cv.put("msg_bak4", msg.getBak4());
        cv.put("msg_bak5", msg.getBak5());
        cv.put("msg_bak6", msg.getBak6());
        // The id returned is the new row's id as reported by the insert. That gives -1 when the
        // insert fails.
        long rowId = db.insert("table_msg", null, cv);
        db.close();
        // The cast keeps -1 as -1, so callers can test the int result for a failed insert.
        return (int) rowId;
    }

    /**
     * 查询所有未读消息的条数
     */
    public int queryAllNotReadCount() {
        SQLiteDatabase db = helper.getWritableDatabase();
        // count(*) always yields exactly one row, even on an empty table where it is 0, so
        // moveToFirst and getInt(0) need no row check.
        Cursor cursor = db.rawQuery("select count(*) from table_msg where msg_isreaded = 0  ", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * 查询消息，每次最多15条
     *
     * @param index 从第几条开始查
     */
    public ArrayList<Msg> queryMsg(String from, String to, int index) {
        ArrayList<Msg> list = new ArrayList<>();
        SQLiteDatabase db = helper.getWritableDatabase();
        // Newest first by msg_id, skipping index rows and taking at most 15: index 0 gives the 15
        // newest, index 15 the next 15 older.
        Cursor cursor = db.rawQuery("select * from table_msg where msg_from=? and msg_to=? order by msg_id desc limit ?,?", new String[]{from, to, String.valueOf(index), "15"});
        while (cursor.moveToNext()) {
            Msg msg = new Msg();
            msg.setMsgId(cursor.getInt(cursor.getColumnIndex("msg_id")));
            msg.setFromUser(cursor.getString(cursor.getColumnIndex("msg_from")));
            msg.setToUser(cursor.getString(cursor.getColumnIndex("msg_to")));
            msg.setType(cursor.getString(cursor.getColumnIndex("msg_type")));
            msg.setContent(cursor.getString(cursor.getColumnIndex("msg_content")));
            msg.setIsComing(cursor.getInt(cursor.getColumnIndex("msg_iscoming")));
            msg.setDate(cursor.getString(cursor.getColumnIndex("msg_date")));

            msg.setIsReaded(cursor.getString(cursor.getColumnIndex("msg_isreaded")));
            msg.setBak1(cursor.getString(cursor.getColumnIndex("msg_bak1")));
            msg.setBak2(cursor.getString(cursor.getColumnIndex("msg_bak2")));
            msg.setBak3(cursor.getString(cursor.getColumnIndex("msg_bak3")));
            msg.setBak4(cursor.getString(cursor.getColumnIndex("msg_bak4")));
            msg.setBak5(cursor.getString(cursor.getColumnIndex("msg_bak5")));
            msg.setBak6(cursor.getString(cursor.getColumnIndex("msg_bak6")));
            // Inserting at the front reverses the cursor order, so the list ends up ascending;
            // rows read as ids 30 down to 16 come back as 16 up to 30.
            list.add(0, msg);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 查询最后一条消息
     */
    public Msg queryTheLastMsg() {
        Msg msg = null;
        SQLiteDatabase db = helper.getWritableDatabase();
        // Takes the newest row across the whole table, whatever its sender or receiver; with limit
        // 1 the loop runs at most once and msg stays null on an empty table.
        Cursor cursor = db.rawQuery("select * from table_msg order by msg_id desc limit 1", new String[]{});
        while (cursor.moveToNext()) {
            msg = new Msg();
            msg.setMsgId(cursor.getInt(cursor.getColumnIndex("msg_id")));
            msg.setFromUser(cursor.getString(cursor.getColumnIndex("msg_from")));
            msg.setToUser(cursor.getString(cursor.getColumnIndex("msg_to")));
            msg.setType(cursor.getString(cursor.getColumnIndex("msg_type")));
            msg.setContent(cursor.getString(cursor.getColumnIndex("msg_content")));
            msg.setIsComing(cursor.getInt(cursor.getColumnIndex("msg_iscoming")));
            msg.setDate(cursor.getString(cursor.getColumnIndex("msg_date")));

            msg.setIsReaded(cursor.getString(cursor.getColumnIndex("msg_isreaded")));
            msg.setBak1(cursor.getString(cursor.getColumnIndex("msg_bak1")));
            msg.setBak2(cursor.getString(cursor.getColumnIndex("msg_bak2")));
            msg.setBak3(cursor.getString(cursor.getColumnIndex("msg_bak3")));
            msg.setBak4(cursor.getString(cursor.getColumnIndex("msg_bak4")));
            msg.setBak5(cursor.getString(cursor.getColumnIndex("msg_bak5")));
            msg.setBak6(cursor.getString(cursor.getColumnIndex("msg_bak6")));
        }
        cursor.close();
        db.close();
        return msg;
    }

    /**
     * 查询最后一条消息ID，没有消息时返回-1
     */
    public int queryTheLastMsgId() {
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select msg_id from table_msg order by msg_id desc limit 1", new String[]{});
        int id = -1;
        // The loop runs at most once; when the table is empty it never runs and id keeps its -1.
        while (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("msg_id"));
        }
        cursor.close();
        db.close();
        return id;
    }

    /**
     * 更新所有消息为已读
     */
    public long updateAllMsgToRead(String from, String to) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("msg_isreaded", "1");
        // Touches only unread rows from the first argument to the second and returns how many were
        // changed, 0 when none were unread.
        long count = db.update("table_msg", values, "msg_from =? and msg_to =? and msg_isreaded=0 ", new String[]{from, to});
        db.close();
        return count;

    }
}
