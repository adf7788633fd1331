package com.obdera.dlrecordlibrary.studyrecord.studycore;

import android.util.Log;

/**
 * Writes the study-record library's messages to the logger set on StudyRecordLog.
 */
public class StudyLogger {

    public static void info(String tag, String msg) {
        StudyRecordLog.log(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        StudyRecordLog.log(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        StudyRecordLog.log(Log.ERROR, tag, msg);
    }
}
