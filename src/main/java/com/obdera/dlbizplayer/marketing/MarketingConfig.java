/*
 * Holds two settings, a hide-teacher switch and its time value, and offers only setters for them.
 */
package com.obdera.dlbizplayer.marketing;

/**
 * 精准营销配置
 */
public class MarketingConfig {

    private boolean hideTeacher;
    private int hideTeacherTime;

    public void setHideTeacher(boolean hideTeacher) {
        this.hideTeacher = hideTeacher;
    }

    public void setHideTeacherTime(int hideTeacherTime) {
        this.hideTeacherTime = hideTeacherTime;
    }
}
