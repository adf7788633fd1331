package com.obdera.g12emobile.mine.myresandfav.entities;

/**
 * Address of one uploaded identity picture.
 */
public class ImageUrlBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
