/*
 * Stores one remembered login: saveUser empties login_user and then inserts a row, and queryUser
 * rebuilds a ResultBean from the row whose userID matches.
 */
package com.obdera.g12emobile.login.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.g12emobile.login.entities.LoginUser;

public class LoginUserDao {


    public static void saveUser(LoginUser.ResultBean user) {
        // Because the table is wiped first, saving user A and then user B leaves only B's row.
        clearUsers();
        ContentValues values = new ContentValues();
        values.put("userName", user.getUsername());
        values.put("userID", user.getUid());
        values.put("userPsw", user.getUserPsw());
        values.put("unionID", user.getUnionID());//第三方账号对应的ID
        values.put("loginType", user.getLoginType());//登录类型
        DbManager.getInstance().insert("login_user", null, values);
    }

    public static LoginUser.ResultBean queryUser(String uid) {
        String[] params = {uid};
        // The uid is bound as a parameter rather than spliced into the SQL text.
        Cursor cursor = DbManager.getInstance().query("select * from login_user where userID = ?", params);
        LoginUser.ResultBean user = null;
        // Only the first match is read; with no match, null is returned.
        if (cursor.moveToNext()) {
            user = new LoginUser.ResultBean();
            user.setUsername(cursor.getString(cursor.getColumnIndex("userName")));
            user.setUserPsw(cursor.getString(cursor.getColumnIndex("userPsw")));
            user.setUid(cursor.getString(cursor.getColumnIndex("userID")));
            user.setUnionID(cursor.getString(cursor.getColumnIndex("unionID")));
            user.setLoginType(cursor.getString(cursor.getColumnIndex("loginType")));
        }
        cursor.close();
        return user;
    }


    /**
     * Removes every row; saveUser also calls this.
     */
    public static void clearUsers() {
        DbManager.getInstance().execSQL("delete from login_user");
    }
}
