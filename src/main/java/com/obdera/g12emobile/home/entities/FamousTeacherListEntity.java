/*
 * Data holder for a teacher's course card: teacher and course ids, their names and a picture URL,
 * all through plain accessors with no validation.
 */
package com.obdera.g12emobile.home.entities;

/**
 * A famous teacher's course on the double-teacher feed.
 */
public class FamousTeacherListEntity {

    /**
     * Both ids are ints that read 0 until set. They are stored independently, and no link between
     * teacher and course is checked.
     */
    private int teacherID;
    private int courseID;
    private String teacherName;
    private String courseName;
    private String picUrl;

    public int getTeacherID() {
        return teacherID;
    }

    public void setTeacherID(int teacherID) {
        this.teacherID = teacherID;
    }

    public int getCourseID() {
        return courseID;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
