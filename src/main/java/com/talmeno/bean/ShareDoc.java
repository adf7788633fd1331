package com.talmeno.bean;

/**
 * A document shared in the room's whiteboard.
 */
public class ShareDoc {

    private long fileid;
    private String filename;

    public long getFileid() {
        return fileid;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
