package com.zalnotra.entity;

/**
 * The room's loading picture, as the server returns it before entering the class.
 */
public class RequestLoadingGifBean {

    private String roomloadingimg;

    public String getRoomloadingimg() {
        return roomloadingimg;
    }
}
