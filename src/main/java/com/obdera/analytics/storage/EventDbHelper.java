/*
 * Opens the event database and creates its single events table, which has an autoincrement _id key
 * and a non-null text column named data. EventDbManager reaches the database through this helper.
 */
package com.obdera.analytics.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * description : 埋点数据库
 */
public class EventDbHelper extends SQLiteOpenHelper {
    private String createTableSql = "CREATE TABLE IF NOT EXISTS events (_id integer primary key autoincrement," + " data TEXT NOT NULL)";
    private static final String DB_NAME = "cdel_track_data";
    private static final int DB_VERSION = 1;

    public EventDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The upgrade path only reruns the IF NOT EXISTS create, so an existing events table and
        // its rows are kept and no column changes are applied.
        createTable(db);
    }


    private void createTable(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }


}
