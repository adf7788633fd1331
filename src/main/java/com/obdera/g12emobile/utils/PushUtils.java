/*
 * Counts the unread push messages for the current push uid with a count query on the message
 * database.
 */
package com.obdera.g12emobile.utils;

import android.database.Cursor;

import com.obdera.dljpush.db.MessageDbAccess;
import com.obdera.dljpush.preference.PushPreference;

/**
 * 推送消息工具
 */
public class PushUtils {

    /**
     * 当前推送uid下未读消息的数量
     */
    public static int countUnreadMessages() {
        String[] args = {PushPreference.getInstance().getJpushUid()};
        Cursor cursor = MessageDbAccess.getInstance().rawQuery(
                "select count(*) from jpush_message where uid = ? and isRead = 0", args);
        int count = 0;
        // An empty cursor leaves the count at 0, and the cursor is closed either way before
        // returning.
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }
}
