/*
 * Plain data holder for one course shown on a phase card: an int id and five display strings, each
 * read and written through its own getter and setter with no checks.
 */
package com.obdera.g12emobile.home.entities;

/**
 * One double-teacher course of a phase card.
 */
public class DoubleCourseBean {

    /**
     * This is a primitive int, so a bean whose id was never set reports 0 rather than null.
     */
    private int courseId;
    /**
     * The string fields stay null until set, and code that renders them has to handle null.
     */
    private String courseName;
    private String courseImage;
    private String bookVersion;
    private String subjectName;
    private String gradeName;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public String getBookVersion() {
        return bookVersion;
    }

    public void setBookVersion(String bookVersion) {
        this.bookVersion = bookVersion;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }
}
