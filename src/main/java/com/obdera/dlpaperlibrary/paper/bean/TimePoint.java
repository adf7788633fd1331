/*
 * Immutable pair; PaperFileUtil stores it as {time, position} JSON and DLPaperView uses position
 * as a vertical scroll offset.
 */
package com.obdera.dlpaperlibrary.paper.bean;

/**
 * 讲义时间点：视频播放到time（毫秒）时，讲义跳到position位置
 */
public class TimePoint {

    private int time;
    private int position;

    public TimePoint(int time, int position) {
        this.time = time;
        this.position = position;
    }

    public int getTime() {
        return time;
    }

    public int getPosition() {
        return position;
    }
}
