package com.obdera.framework.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Runs statements on one database; the subclass opens it (openDatabase sets database) on first
 * use, and again if it was closed.
 */
public abstract class BaseDbManager {

    protected SQLiteDatabase database;

    public abstract void openDatabase();

    private SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            openDatabase();
        }
        return database;
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return getDatabase().insert(table, nullColumnHack, values);
    }

    public Cursor query(String sql, String[] selectionArgs) {
        return getDatabase().rawQuery(sql, selectionArgs);
    }

    public void execSQL(String sql) {
        getDatabase().execSQL(sql);
    }
}
