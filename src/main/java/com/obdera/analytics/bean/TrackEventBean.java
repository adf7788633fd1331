package com.obdera.analytics.bean;

/**
 * One stored event: its row id in the events table and its JSON data.
 */
public class TrackEventBean {
    private long id;
    private String data;

    public TrackEventBean(long id, String data) {
        this.id = id;
        this.data = data;
    }

    public long getId() {
        return id;
    }

    public String getData() {
        return data;
    }
}
