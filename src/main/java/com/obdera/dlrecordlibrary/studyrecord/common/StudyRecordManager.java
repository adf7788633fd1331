/*
 * A lazily created singleton that reads the last played position from the application context's
 * "dlStudyRecord" preferences file.
 */
package com.obdera.dlrecordlibrary.studyrecord.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.dlconfig.config.AppConfig2;

/**
 * 学习记录：每个用户、课程、视频上次播放到的位置（毫秒）
 */
public class StudyRecordManager {

    private StudyRecordManager() {
    }

    /**
     * The holder class loads on the first getInstance call, which creates the single instance
     * exactly once without explicit locking.
     */
    private static final class InstanceHolder {
        private static final StudyRecordManager instance = new StudyRecordManager();
    }

    public static StudyRecordManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 0 when nothing was recorded for this user, course and video.
     */
    public int getLastPosition(String userId, String courseId, String videoId) {
        SharedPreferences preferences = AppConfig2.getApplicationContext()
                .getSharedPreferences("dlStudyRecord", Context.MODE_PRIVATE);
        // The key joins the three ids with underscores: user u1, course c2 and video v3 give
        // "u1_c2_v3", and a null id appears as "null" in the key.
        return preferences.getInt(userId + "_" + courseId + "_" + videoId, 0);
    }
}
