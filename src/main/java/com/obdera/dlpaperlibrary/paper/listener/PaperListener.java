/*
 * DLPaperView implements it: onDirSet must come before onPaperHtml for relative resources to
 * resolve, onTimePoints before progress reports, and onDestroy releases then destroys the view.
 */
package com.obdera.dlpaperlibrary.paper.listener;

import com.obdera.dlpaperlibrary.paper.bean.TimePoint;

import java.util.List;

/**
 * 讲义的显示者：接收讲义内容和时间点，并跟随播放进度
 */
public interface PaperListener {

    void onDirSet(String dirPath);

    void onPaperHtml(String html);

    void onEmptyPaper();

    void onTimePoints(List<TimePoint> times);

    void onNoTimePoints();

    void onPlayProgress(int currentTime);

    void release();

    void onDestroy();

    interface PositionCallback {
        void onPosition(int currentPosition);
    }
}
