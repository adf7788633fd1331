package com.obdera.startup.record;

/**
 * Seconds the pages have been on screen in this run of the app.
 */
public class StudyTimeRecorder {

    private static final StudyTimeRecorder INSTANCE = new StudyTimeRecorder();
    private long studyTime;

    public static StudyTimeRecorder getInstance() {
        return INSTANCE;
    }

    public long getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(long studyTime) {
        this.studyTime = studyTime;
    }
}
