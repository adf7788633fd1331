package com.obdera.g12emobile.resource.entities;

/**
 * A double-teacher play URL: the course path answer carries it in result, the teacher video
 * answer in videoUrl.
 */
public class DoubleVideoUrlEntity {

    private String result;
    private String videoUrl;

    public String getResult() {
        return result;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
