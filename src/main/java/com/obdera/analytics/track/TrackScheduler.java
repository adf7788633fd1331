/*
 * Runs all posted work on one background HandlerThread, so flushes and reports never execute at
 * the same time.
 */
package com.obdera.analytics.track;

import android.os.Handler;
import android.os.HandlerThread;

public class TrackScheduler {

    private static final TrackScheduler instance = new TrackScheduler();
    private HandlerThread workerThread;
    private Handler handler;

    private TrackScheduler() {
        // 10 is passed as the thread priority; the thread starts when the class loads, before the
        // first post.
        this.workerThread = new HandlerThread("TrackHandler01", 10);
        this.workerThread.start();
        this.handler = new Handler(this.workerThread.getLooper());
    }

    public static synchronized boolean postDelayed(Runnable r, long delayMillis) {
        return instance.handler.postDelayed(r, delayMillis);
    }

    public static synchronized void cancel(Runnable r) {
        if (r != null) {
            instance.handler.removeCallbacks(r);
        }
    }
}
