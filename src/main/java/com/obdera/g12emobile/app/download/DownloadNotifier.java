/*
 * Moves each listener callback onto a private HandlerThread and republishes it as a DownloadEvent
 * on the EventBus, tagged with the task type as a string so subscribers can pick one type.
 * Callbacks enqueue a Message with the command in what, the task in obj and the error in arg1.
 * dispatchMessage then handles -1, 0, 4, 5, 8 and 100 on that thread, dropping tasks with no index
 * or of another type. Resume and completion also drive the DownloadAction from DownloaderFactory.
 * After pause, wait, failure or the end of completion, command 100 is queued, asking
 * DownloadManager to broadcast a stop check if no tasks remain.
 */
package com.obdera.g12emobile.app.download;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.obdera.download.core.DownloadAction;
import com.obdera.download.core.DownloadCallback;
import com.obdera.download.core.DownloadTaskInfo;
import com.obdera.framework.util.SafeHandler;

import org.simple.eventbus.EventBus;

/**
 * Description: 下载通知
 */

public class DownloadNotifier implements DownloadListener2 {

    private SafeHandler handler;
    private HandlerThread thread;
    public DownloadAction downloader;
    private int taskType;
    private String tag;

    public DownloadNotifier(int type) {
        taskType = type;
        downloader = DownloaderFactory.create(type);
        tag = String.valueOf(type);
        // All instances share this thread name but each starts its own thread; with the dispatcher
        // caching one notifier per type, that is one thread per task type.
        thread = new HandlerThread("video_notify_thread");
        thread.start();
        handler = new SafeHandler(thread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                dispatchMessage(msg);
                // Returning false lets the handler's own handleMessage run after this callback,
                // per Handler.Callback's contract.
                return false;
            }
        });
    }

    private void dispatchMessage(Message msg) {
        int cmd = msg.what;

        switch (cmd) {
            case 0:
                //停用
                postWaiting(msg.obj);
                break;
            case 100: //检查是否还有任务
                requestUpdateBroadcast();
                break;
            case -1: //失败
                postFailure(msg.obj, msg.arg1);
                break;
            case 4: //暂停
                postPaused(msg.obj);
                break;
            case 8: //下载完成
                postDownloaded(msg.obj);
                break;
            case 5: //恢复下载
                postResumed(msg.obj);
                break;
        }
    }

    /**
     * 没有下载任务时通知下载服务检查是否停止
     */
    private void requestUpdateBroadcast() {
        DownloadManager.shared.requestUpdateIfIdle();
    }

    /**
     * Accepts only a DownloadTaskInfo with an index whose TaskTypes value equals this notifier's
     * type; for example a DownloadBook, type 2, reaching a type 1 notifier is dropped.
     */
    private boolean isValidTask(Object message) {
        if (message != null) {
            if (message instanceof DownloadTaskInfo) {
                DownloadTaskInfo task = (DownloadTaskInfo) message;
                if (task.getDownloadIndex() == null)
                    return false;
                int viewType = TaskTypes.typeOf(task);
                return taskType == viewType;
            }
        }
        return false;
    }

    private void postPaused(Object task) {
        if (!isValidTask(task))
            return;
        EventBus.getDefault().post(new DownloadEvent((DownloadTaskInfo) task, 4), tag);
        // The follow-up command 100 carries no task and runs on this same thread after the event
        // has been posted.
        sendTaskMessage(null, 100);
    }

    private void postWaiting(Object task) {
        if (!isValidTask(task))
            return;
        EventBus.getDefault().post(new DownloadEvent((DownloadTaskInfo) task, 0), tag);
        sendTaskMessage(null, 100);
    }

    private void postFailure(Object task, int error) {
        if (!isValidTask(task))
            return;
        EventBus.getDefault().post(new DownloadEvent((DownloadTaskInfo) task, -1, error), tag);
        sendTaskMessage(null, 100);
    }

    private void postDownloaded(Object obj) {
        if (!isValidTask(obj)) {
            return;
        }
        final DownloadTaskInfo task = (DownloadTaskInfo) obj;
        // Subscribers see completion in two stages: code 6 before the finishing step, then 8 on
        // success or -1 with error 1006 on failure.
        EventBus.getDefault().post(new DownloadEvent(task, 6), tag);
        downloader.complete(task, new DownloadCallback() {
            @Override
            public void onSuccess() {
                downloader.finish(task);
                EventBus.getDefault().post(new DownloadEvent(task, 8), tag);
                // Only here and in onFailure does a completed task leave DownloadManager's map,
                // after complete reports back.
                DownloadManager.shared.removeTask(task);
                sendTaskMessage(null, 100);
            }

            @Override
            public void onFailure(String error, String filePath) {
                //更新失败
                EventBus.getDefault().post(new DownloadEvent(task, -1, 1006), tag);
                DownloadManager.shared.removeTask(task);
                sendTaskMessage(null, 100);
            }
        });
    }

    private void postResumed(Object obj) {
        if (!isValidTask(obj)) {
            return;
        }
        final DownloadTaskInfo task = (DownloadTaskInfo) obj;
        // The downloader is told to start before code 5 is posted, and no stop check follows a
        // resume.
        downloader.start(task);
        EventBus.getDefault().post(new DownloadEvent(task, 5), tag);
    }

    private void sendTaskMessage(DownloadTaskInfo task, int event) {
        enqueueMessage(task, event, 0);
    }

    /**
     * obtainMessage takes a pooled Message; arg1 is 0 for every command except failures.
     */
    private void enqueueMessage(DownloadTaskInfo task, int event, int arg) {
        Message msg = handler.obtainMessage();
        msg.what = event;
        msg.obj = task;
        msg.arg1 = arg;
        handler.sendMessage(msg);
    }

    @Override
    public void onPaused(DownloadTaskInfo task) { //下载暂停
        sendTaskMessage(task, 4);
    }

    @Override
    public void onFailed(DownloadTaskInfo task, int errorType) { //下载失败
        enqueueMessage(task, -1, errorType);
    }

    @Override
    public void onResumed(DownloadTaskInfo task) { //恢复下载
        sendTaskMessage(task, 5);
    }

    @Override
    public void onDownloaded(DownloadTaskInfo task) { //下载完成
        sendTaskMessage(task, 8);
    }
}
