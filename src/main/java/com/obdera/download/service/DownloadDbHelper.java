/*
 * SQLite helper for download.db at schema version 1. Its download_record table holds rows of task
 * key, thread id and downloaded byte count. getInstance hands out one shared helper, created with
 * the first context passed to it.
 */
package com.obdera.download.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * download.db：记录每个下载任务各线程已下载的字节数
 */
public class DownloadDbHelper extends SQLiteOpenHelper {
    private static DownloadDbHelper instance;

    public DownloadDbHelper(Context context) {
        super(context, "download.db", null, 1);
    }

    public static DownloadDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps the statement harmless when the table already exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS download_record(_id integer primary key autoincrement,taskKey TEXT,threadId INTEGER,downloaded INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
