package com.obdera.dlrecordlibrary.studyrecord.studycore;

/**
 * The study-record library's log output, with android.util.Log priority levels.
 */
public abstract class StudyRecordLogger {

    public abstract void log(int level, String msg);

    public abstract boolean isEnabled();
}
