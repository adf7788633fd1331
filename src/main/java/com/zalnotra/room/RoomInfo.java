/*
 * A lazily built singleton, created under a class lock with a volatile field so threads share one
 * instance. starttime is a public field that callers read and write directly, while the other
 * fields are private and reached only through getters.
 */
package com.zalnotra.room;

/**
 * The room joined: serial, company, name, type and times.
 */
public class RoomInfo {

    private static volatile RoomInfo instance;

    public long starttime;
    private long endtime;
    private String serial;
    private String companyid;
    private String roomName;
    private int roomType;

    public static RoomInfo getInstance() {
        if (instance == null) {
            synchronized (RoomInfo.class) {
                if (instance == null) {
                    instance = new RoomInfo();
                }
            }
        }
        return instance;
    }

    public String getSerial() {
        return serial;
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomType() {
        return roomType;
    }

    public long getEndtime() {
        return endtime;
    }
}
