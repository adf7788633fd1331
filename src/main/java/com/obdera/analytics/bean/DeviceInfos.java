package com.obdera.analytics.bean;

/**
 * Device identity given to TrackApi.init; the android id becomes the events' $device_id.
 */
public class DeviceInfos {
    private String androidId;

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }
}
