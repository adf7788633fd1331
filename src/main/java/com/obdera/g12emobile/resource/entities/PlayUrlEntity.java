package com.obdera.g12emobile.resource.entities;

/**
 * Result of /video/hls/getAppUrlByID: the address the video plays from.
 */
public class PlayUrlEntity {

    private String url;

    public String getUrl() {
        return url;
    }
}
