/*
 * Plain holder for the share text, link and thumbnail address. Every field starts as null until
 * assigned.
 */
package com.obdera.g12emobile.app.share;

/**
 * What is shared: a title, a description, the link and an optional thumbnail.
 */
public class ShareContent {

    private String title;
    private String content;
    /**
     * The link the share points to; for a query string, TextUtil.buildUrl can assemble it.
     */
    private String url;
    private String thumbUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
