/*
 * Buffers tracked events in memory, writes them to the event database one second after the latest
 * addEvent, and uploads stored events in a loop once enough are waiting. addEvent runs on the
 * caller's thread, while flushing and reporting run on the TrackScheduler thread; the reporting
 * flag keeps a single report cycle active.
 */
package com.obdera.analytics.track;

import android.content.Context;

import com.obdera.analytics.TrackApi;
import com.obdera.analytics.bean.TrackEventBean;
import com.obdera.analytics.bean.TrackEventsBean;
import com.obdera.analytics.storage.EventDbManager;
import com.obdera.analytics.util.JsonFormatter;
import com.obdera.analytics.util.TrackLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONObject;

public class EventDispatcher {
    private Context context;
    private EventDbManager eventDatabase;
    private EventReporter reporter;
    private int retryCount;
    private final long flushDelayMs = 1000L;
    /**
     * Replaced by a new queue at each flush, so events added while a flush writes go into the next
     * batch.
     */
    private Queue<JSONObject> pendingEvents = new LinkedBlockingDeque<>();
    private boolean reporting = false;
    private int flushBatchSize = 5;
    /**
     * Debounced: each addEvent cancels and reposts it, so a burst of events is written in one
     * flush a second after the last.
     */
    private Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            Queue<JSONObject> flushQueue = pendingEvents;
            pendingEvents = new LinkedBlockingDeque<>();
            // Five or more events go in one batch insert whose failure requeues all of them; fewer
            // are inserted one by one and only failed ones are requeued. Requeued events wait for
            // the next addEvent to post another flush.
            if (flushQueue.size() >= flushBatchSize) {
                List<String> eventArray = new ArrayList<>();
                for (JSONObject flush : flushQueue) {
                    if (flush != null) {
                        eventArray.add(flush.toString());
                    }
                }
                if (!saveEventsToDb(eventArray)) {
                    pendingEvents.addAll(flushQueue);
                }
            } else {
                JSONObject flush;
                while (!flushQueue.isEmpty()) {
                    flush = flushQueue.poll();
                    if (flush != null) {
                        String string = flush.toString();
                        if (!saveEventToDb(string)) {
                            pendingEvents.add(flush);
                        }
                    }
                }
            }
            if (shouldUpload()) {
                clearSentEvents();
                scheduleReport();
            }
        }
    };

    /**
     * A report already running or posted makes this a no-op.
     */
    private void scheduleReport() {
        if (reporting) {
            return;
        }
        reporting = true;
        TrackScheduler.postDelayed(new ReportRunnable(), 50L);
    }

    /**
     * Repeats query, send and delete until the store is empty or shouldUpload turns false. A
     * failed send is retried after the upload interval (15 s by default) with reporting left true;
     * retryCount goes 0, 1, 2 over two retries and the third failure gives up, so a cycle makes at
     * most three attempts.
     */
    private class ReportRunnable implements Runnable {

        @Override
        public void run() {
            reporting = true;
            boolean isok = false;
            while (true) {
                List<TrackEventBean> events = eventDatabase.queryEvents();
                if (events == null || events.size() <= 0) {
                    TrackLogger.debug("EventDispatcher", "ReportRunnable data is empty");
                    isok = true;
                    break;
                }
                TrackEventsBean eventsBean = JsonFormatter.toTrackEventsBean(events);
                if (eventsBean != null) {
                    String data = eventsBean.getData();
                    boolean reportSwitch = reporter.report(data);
                    isok = reportSwitch;
                    if (!isok) {
                        TrackLogger.debug("EventDispatcher", "Report error");
                        if (retryCount > 1) {
                            resetReportState();
                            return;
                        }
                        retryCount++;
                        TrackScheduler.postDelayed(this, TrackApi.getInstance(context).getUploadIntervalMs());
                        break;
                    }
                    //delete data from db
                    int count = eventDatabase.deleteEventsUpTo(eventsBean.getOldMaxId());
                    TrackLogger.debug("EventDispatcher", "Report ok deletecount:" + count);
                } else {
                    // A batch that can't be converted ends the cycle without a retry.
                    resetReportState();
                    return;
                }
                if (!shouldUpload()) {
                    break;
                }
            }
            if (isok) {
                resetReportState();
            }
        }

        private void resetReportState() {
            retryCount = 0;
            reporting = false;
        }
    }

    public EventDispatcher(Context context) {
        this.context = context;
        this.eventDatabase = EventDbManager.getInstance(context);
        this.reporter = new EventReporter(this.context);
    }

    /**
     * Returns false for null; otherwise the result of posting the flush.
     */
    public boolean addEvent(JSONObject jEvent) {
        if (jEvent == null) {
            TrackLogger.debug("EventDispatcher", "AddEventInQueue event is empty");
            return false;
        }
        pendingEvents.offer(jEvent);

        TrackScheduler.cancel(flushRunnable);
        return TrackScheduler.postDelayed(flushRunnable, flushDelayMs);
    }

    private boolean saveEventToDb(String event) {
        return eventDatabase.addEvent(event) > 0;
    }

    private boolean saveEventsToDb(List<String> events) {
        return eventDatabase.addEvents(events);
    }

    /**
     * True only when upload is enabled, wifiOnly is set, the network is available and the stored
     * count reaches the threshold (50 by default); with 49 stored events the data keeps waiting.
     */
    private boolean shouldUpload() {
        boolean reportSwitch = false;
        if (TrackApi.getInstance(context).isUploadEnabled() && TrackApi.getInstance(context).isWifiOnly()) {
            if (TrackApi.getInstance(context).isNetworkAvailable()) {
                int eventCount = eventDatabase.getEventCount();
                if (eventCount >= TrackApi.getInstance(context).getUploadThreshold()) {
                    reportSwitch = true;
                }
            } else {
                TrackLogger.debug("EventDispatcher", "network otherwise");
            }
        } else {
            TrackLogger.debug("EventDispatcher", "can not enable upload");
        }

        return reportSwitch;
    }

    private void clearSentEvents() {
        eventDatabase.trimIfNeeded();
    }
}
