package com.obdera.g12emobile.home.entities;

/**
 * A school taking part in double-teacher teaching.
 */
public class DoubleSchoolBean {

    private String schoolName;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
