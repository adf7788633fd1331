/*
 * A mutable holder of where a recording can be played. A direct mp4 address and the playback-room
 * fields (host, domain, playpath, serial) sit side by side. Every field is text with a plain
 * getter and setter. Nothing here chooses between the two forms or checks that either is filled.
 */
package com.obdera.g12emobile.researchplatform.entities;

/** Where a live session's recording is: an mp4, or a playback room (host, domain, playpath). */
public class RecordUrlEntity {

    /**
     * The underscore spelling appears in the field and both accessors alike; renaming one of them
     * changes the name that field-based mapping uses.
     */
    private String videoplayback_mp4;
    private String playpath;
    private String host;
    private String domain;
    private String serial;
    private String recordtitle;

    public String getVideoplayback_mp4() {
        return videoplayback_mp4;
    }

    public void setVideoplayback_mp4(String videoplayback_mp4) {
        this.videoplayback_mp4 = videoplayback_mp4;
    }

    public String getPlaypath() {
        return playpath;
    }

    public void setPlaypath(String playpath) {
        this.playpath = playpath;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getRecordtitle() {
        return recordtitle;
    }

    public void setRecordtitle(String recordtitle) {
        this.recordtitle = recordtitle;
    }
}
