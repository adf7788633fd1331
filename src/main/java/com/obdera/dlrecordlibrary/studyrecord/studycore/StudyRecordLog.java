package com.obdera.dlrecordlibrary.studyrecord.studycore;

/**
 * Holds the logger the study-record library writes to; without one its messages are dropped.
 */
public class StudyRecordLog {

    private static StudyRecordLogger logger;

    public static void setLogger(StudyRecordLogger studyRecordLogger) {
        logger = studyRecordLogger;
    }

    public static void clearLogger() {
        logger = null;
    }

    static void log(int level, String tag, String msg) {
        StudyRecordLogger current = logger;
        if (current != null && current.isEnabled()) {
            current.log(level, tag + "|" + msg);
        }
    }
}
