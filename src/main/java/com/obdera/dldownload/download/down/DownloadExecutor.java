/*
 * download wraps each task in a TaskDownloader, adds it to the running set and starts it on an
 * RxJava io thread. The downloader's callbacks broadcast progress, completion, pause or failure.
 * Each of these ending paths removes it from the set, so isDownloading reports whether any task is
 * unfinished. An exception from startDownload becomes failure code 1000.
 */
package com.obdera.dldownload.download.down;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.download.core.DownloadTaskInfo;
import com.obdera.download.service.AbstractDownloader;

import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs each task's download in the background and reports it through the local broadcast
 * "com.obdera.notify.downloadUpdate": cmd 5 progress, 8 complete, 4 paused, -1 failed with
 * errorType.
 */
public class DownloadExecutor {
    private static DownloadExecutor instance;

    /**
     * A concurrent set, because downloaders remove themselves from io threads while isDownloading
     * may be called from any thread.
     */
    private final Set<TaskDownloader> running = Collections.newSetFromMap(new ConcurrentHashMap<TaskDownloader, Boolean>());

    public static DownloadExecutor getInstance() {
        if (instance == null) {
            synchronized (DownloadExecutor.class) {
                if (instance == null) {
                    instance = new DownloadExecutor();
                }
            }
        }
        return instance;
    }

    public void download(DownloadTaskInfo task, Intent intent) {
        if (task == null) {
            return;
        }
        final TaskDownloader downloader = new TaskDownloader(task);
        // Added before scheduling, so isDownloading is already true when this method returns,
        // before the thread runs.
        running.add(downloader);
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                try {
                    downloader.startDownload();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reporting through onError2 also removes the downloader from the running set.
                    downloader.onError2(1000);
                }
            }
        });
    }

    public boolean isDownloading() {
        return !running.isEmpty();
    }

    private class TaskDownloader extends AbstractDownloader {

        TaskDownloader(DownloadTaskInfo task) {
            taskInfo = task;
            url = task.getDownloadUrl();
            savePath = task.getDownloadPath();
            fileName = task.getFileName();
            context = AppConfig2.getApplicationContext();
        }

        @Override
        public void onPrepared() {
            sendUpdate(5, 0);
        }

        @Override
        public void onError2(int code) {
            running.remove(this);
            sendUpdate(-1, code);
        }

        @Override
        public boolean onUrlFailed(String toString, boolean hasCheck) {
            // A failed URL is reported as failure code 1003; the failure broadcast goes out before
            // this returns.
            onError2(1003);
            return false;
        }

        @Override
        public void publishProgress() throws Exception {
            sendUpdate(5, 0);
            // Once the downloaded bytes reach the total, the progress broadcast is followed by a
            // completion one. For example, 2048 of 2048 bytes sends cmd 5, then cmd 8.
            if (downloadedBytes >= totalLength) {
                running.remove(this);
                sendUpdate(8, 0);
            }
        }

        @Override
        public void onStopped(int reason) {
            running.remove(this);
            // Reason 1009 counts as a pause; any other reason is broadcast as a failure, with the
            // reason as errorType.
            if (reason == 1009) {
                sendUpdate(4, 0);
            } else {
                sendUpdate(-1, reason);
            }
        }

        private void sendUpdate(int cmd, int errorType) {
            Intent intent = new Intent("com.obdera.notify.downloadUpdate");
            intent.putExtra("cmd", cmd);
            intent.putExtra("downloadIndex", taskInfo.getDownloadIndex());
            intent.putExtra("downloadSize", downloadedBytes);
            intent.putExtra("size", totalLength);
            intent.putExtra("percent", percent);
            if (cmd == -1) {
                intent.putExtra("errorType", errorType);
            }
            // A local broadcast, seen only by receivers registered with LocalBroadcastManager in
            // this process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
