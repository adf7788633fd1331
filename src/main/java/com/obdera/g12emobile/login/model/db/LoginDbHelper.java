/*
 * Opens login.db at schema version 1 and creates the login_user table that LoginUserDao reads and
 * writes.
 */
package com.obdera.g12emobile.login.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LoginDbHelper extends SQLiteOpenHelper {
    private static LoginDbHelper instance;


    public LoginDbHelper(Context context) {
        super(context, "login.db", null, 1);
    }

    public static LoginDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LoginDbHelper(context);
        }
        return instance;
    }

    /**
     * Runs only when the database file is new; LoginUserDao addresses these columns by name, so
     * renaming one here breaks it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
//        初始化数据库
        db.execSQL("CREATE TABLE IF NOT EXISTS login_user(_id integer primary key autoincrement,userName TEXT, userID TEXT,userPsw TEXT,unionID TEXT,loginType TEXT)");
    }

    /**
     * Empty, so raising the version number would keep the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
