/*
 * WebView that loads paper HTML against the folder given by onDirSet, keeps the time points, and
 * on each progress report scrolls vertically to the position of the latest point reached.
 * lastPosition suppresses repeated scrolls to the same spot, and forceRefresh lets one report
 * override that.
 */
package com.obdera.dlpaperlibrary.paper.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.obdera.dlpaperlibrary.paper.bean.TimePoint;
import com.obdera.dlpaperlibrary.paper.listener.PaperListener;

import java.io.File;
import java.util.List;

/**
 * 讲义视图：显示讲义文本，播放进度经过时间点时滚动到对应位置
 */
public class DLPaperView extends WebView implements PaperListener {

    private String dirPath;
    private List<TimePoint> timePoints;
    private int lastPosition = -1;
    private boolean forceRefresh;

    public DLPaperView(Context context) {
        super(context);
    }

    public DLPaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * size is a percentage of the normal text size: 80, 100 or 120.
     */
    public void setFontSize(int size) {
        getSettings().setTextZoom(size);
    }

    public void setStyleType(boolean isDay) {
        setBackgroundColor(isDay ? Color.WHITE : Color.BLACK);
    }

    /**
     * The next progress report scrolls to its time point even when it is the current one.
     */
    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onDirSet(String dirPath) {
        this.dirPath = dirPath;
    }

    @Override
    public void onPaperHtml(String html) {
        // The trailing separator makes the folder the base, so relative links in the HTML load
        // from it; with no folder set the base is null.
        String baseUrl = dirPath == null ? null : "file://" + dirPath + File.separator;
        loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
    }

    @Override
    public void onEmptyPaper() {
        loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
    }

    @Override
    public void onTimePoints(List<TimePoint> times) {
        timePoints = times;
        // Resetting to -1 makes the first progress report after new points scroll even to a
        // position used before.
        lastPosition = -1;
    }

    @Override
    public void onNoTimePoints() {
        timePoints = null;
    }

    @Override
    public void onPlayProgress(int currentTime) {
        if (timePoints == null) {
            return;
        }
        int position = -1;
        // Takes the last point in list order whose time has passed, so the list must be sorted by
        // time; e.g. times 0, 5000, 9000 at currentTime 6000 pick the 5000 point.
        for (TimePoint point : timePoints) {
            if (point.getTime() <= currentTime) {
                position = point.getPosition();
            }
        }
        // Before the first point, or for a negative position, nothing scrolls.
        if (position >= 0 && (position != lastPosition || forceRefresh)) {
            lastPosition = position;
            forceRefresh = false;
            scrollTo(0, position);
        }
    }

    @Override
    public void release() {
        timePoints = null;
        stopLoading();
    }

    @Override
    public void onDestroy() {
        release();
        destroy();
    }
}
