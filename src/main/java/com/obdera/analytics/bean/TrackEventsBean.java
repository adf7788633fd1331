/*
 * Holds one upload batch built by JsonFormatter.toTrackEventsBean: data is the JSON array text
 * joined from stored event rows, and oldMaxId is the id read from the batch's last event. The
 * no-argument constructor leaves data null and oldMaxId zero.
 */
package com.obdera.analytics.bean;

public class TrackEventsBean {
    private long oldMaxId;
    private String data;

    public TrackEventsBean() {
    }

    public TrackEventsBean(long oldMaxId, String data) {
        this.oldMaxId = oldMaxId;
        this.data = data;
    }

    public long getOldMaxId() {
        return oldMaxId;
    }

    public void setOldMaxId(long oldMaxId) {
        this.oldMaxId = oldMaxId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TrackEventBean{" +
                "oldMaxId=" + oldMaxId +
                ", data='" + data + '\'' +
                '}';
    }
}
