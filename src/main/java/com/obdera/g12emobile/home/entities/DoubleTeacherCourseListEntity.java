package com.obdera.g12emobile.home.entities;

/**
 * A course of the university card.
 */
public class DoubleTeacherCourseListEntity {

    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
