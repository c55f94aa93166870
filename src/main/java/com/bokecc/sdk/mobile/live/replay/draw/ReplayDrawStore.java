/*
 * Stores replay drawing records in a local SQLite table through a singleton. getInstance goes
 * through InstanceHolder, whose static field is built the first time that class is used. The
 * constructor opens the helper with the engine's context, so DWLiveEngine must have a context
 * before the first call. saveDrawData is synchronized and gets, writes to and closes the writable
 * database on every call.
 */
package com.bokecc.sdk.mobile.live.replay.draw;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;

/**
 * 回放画笔数据存储类
 *
 */
public class ReplayDrawStore {
    public static final String TABLE = "draws";

    private static final String COLUMN_ID = "id";
    private static final String COLUMN_TIME = "time";
    private static final String COLUMN_DATA = "data";
    private static final String COLUMN_PAGE_NUM = "pageNum";
    private static final String COLUMN_DRAW_DATA = "drawData";

    /**
     * The id column autoincrements, so saving the same data twice stores two separate rows.
     */
    public static final String CREATE_TABLE_SQL = "create table " + TABLE + "(" + COLUMN_ID
            + " integer primary key autoincrement," + COLUMN_TIME + " integer," + COLUMN_DATA + " text,"
            + COLUMN_PAGE_NUM + " PAGE_NUM," + COLUMN_DRAW_DATA + " text" + ")";

    private DrawDbHelper dbHelper;

    public static class InstanceHolder {
        public static ReplayDrawStore instance = new ReplayDrawStore();

        public static ReplayDrawStore getInstance() {
            return instance;
        }
    }

    public static ReplayDrawStore getInstance() {
        return InstanceHolder.getInstance();
    }

    private ReplayDrawStore() {
        dbHelper = new DrawDbHelper(DWLiveEngine.getInstance().getContext());
    }

    /**
     * 保存画笔数据
     */
    public synchronized <T> void saveDrawData(T t) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            if (t != null) {
                // Anything that is not a ReplayDrawData, including null, is ignored without an
                // error, and the database is still closed in finally.
                if (t instanceof ReplayDrawData) {
                    ReplayDrawData replayDrawData = (ReplayDrawData) t;

                    ContentValues values = new ContentValues();
                    values.put(COLUMN_TIME, replayDrawData.getTime());
                    values.put(COLUMN_DATA, replayDrawData.getData());
                    values.put(COLUMN_PAGE_NUM, replayDrawData.getPageNum());
                    // drawData keeps the object's toString form next to the separate time, data
                    // and page columns.
                    values.put(COLUMN_DRAW_DATA, replayDrawData.toString());

                    db.insert(TABLE, null, values);
                }
            }
        } catch (Exception e) {
            // A failed insert is only printed, so callers get no signal that nothing was saved.
            e.printStackTrace();
        } finally {
            db.close();
        }
    }
}
