/*
 * Only count can change after creation; the time bounds have getters but no setters in this class.
 */
package com.obdera.dlbizplayer.marketing;

/**
 * 精准营销物品：在视频的[startTime, endTime]区间内显示，count记录显示次数
 */
public class MarketingItem {

    private int startTime;
    private int endTime;
    private int count;

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
