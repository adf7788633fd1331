package com.zalnotra.entity;

/**
 * One grab of a red packet: when, by whom, and how much.
 */
public class RedpacketRecordBean {

    private final String creatTime;
    private final String userName;
    private final String packetNum;
    private final String userId;

    public RedpacketRecordBean(String creatTime, String userName, String packetNum, String userId) {
        this.creatTime = creatTime;
        this.userName = userName;
        this.packetNum = packetNum;
        this.userId = userId;
    }
}
