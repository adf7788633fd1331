package com.obdera.g12emobile.resource.entities;

/**
 * One video of a famous teacher's course list; the first one shown carries the list title.
 */
public class DoubleTeacherCourseItemEntity {

    private int videoID;
    private int courseID;
    private String videoName;
    private String updateTime;
    public boolean showTitle;

    public int getVideoID() {
        return videoID;
    }

    public int getCourseID() {
        return courseID;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isShowTitle() {
        return showTitle;
    }
}
