/*
 * Bundles the parameters for a play-address request. Only courseMode and playType can be set here;
 * the other fields are read through getters. getDescription returns the same text as toString.
 */
package com.obdera.dlplayurllibrary.playurl;

/**
 * 获取播放地址的参数
 */
public class PlayUrlBean {

    private String userId;
    private String cwareId;
    private String videoId;
    private String effectType;
    private String courseMode;
    private String playUrl;
    private int playType;

    public String getUserId() {
        return userId;
    }

    public String getCwareId() {
        return cwareId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getEffectType() {
        return effectType;
    }

    public String getCourseMode() {
        return courseMode;
    }

    public void setCourseMode(String courseMode) {
        this.courseMode = courseMode;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getDescription() {
        return toString();
    }

    @Override
    public String toString() {
        // Null fields print as "null". playUrl is printed last, even though it is declared before
        // playType.
        return "PlayUrlBean{userId=" + userId + ", cwareId=" + cwareId + ", videoId=" + videoId
                + ", effectType=" + effectType + ", courseMode=" + courseMode + ", playType=" + playType
                + ", playUrl=" + playUrl + "}";
    }
}
