/*
 * Holds one grade's numeric id and display name, set and read through plain accessors. gradeID is
 * 0 until set.
 */
package com.obdera.g12emobile.home.entities;

/**
 * A grade of the double-teacher catalogue.
 */
public class DoubleTeacherGradeEntity {

    private int gradeID;
    private String gradeName;

    public int getGradeID() {
        return gradeID;
    }

    public void setGradeID(int gradeID) {
        this.gradeID = gradeID;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }
}
