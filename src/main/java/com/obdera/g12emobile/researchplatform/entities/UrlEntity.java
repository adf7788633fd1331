package com.obdera.g12emobile.researchplatform.entities;

/** A class video's play address. */
public class UrlEntity {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
