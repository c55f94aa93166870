// Stand-in for the CC live SDK (com.bokecc) DrawDbHelper: the SQLite database the replay's drawings are stored in.
package com.bokecc.sdk.mobile.live.replay.draw;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DrawDbHelper extends SQLiteOpenHelper {

    public DrawDbHelper(Context context) {
        super(context, "cc_replay_draw.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ReplayDrawStore.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists " + ReplayDrawStore.TABLE);
        onCreate(db);
    }
}
