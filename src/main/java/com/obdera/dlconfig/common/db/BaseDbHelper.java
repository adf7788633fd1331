/*
 * Every operation goes through getDatabase, which calls the subclass's openDatabase whenever the
 * handle is missing or closed. Callers therefore never open the database themselves.
 */
package com.obdera.dlconfig.common.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库操作基类，子类在openDatabase中给database赋值
 */
public abstract class BaseDbHelper {

    protected SQLiteDatabase database;

    public abstract void openDatabase();

    private SQLiteDatabase getDatabase() {
        // A closed handle is reopened as well. If openDatabase leaves database null, the call that
        // follows throws NullPointerException.
        if (database == null || !database.isOpen()) {
            openDatabase();
        }
        return database;
    }

    public void execSQL(String sql, Object[] bindArgs) {
        getDatabase().execSQL(sql, bindArgs);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return getDatabase().insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return getDatabase().update(table, values, whereClause, whereArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return getDatabase().rawQuery(sql, selectionArgs);
    }
}
