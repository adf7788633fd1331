/*
 * Tracks active download tasks in a concurrent map keyed by DownloadIndex, as a process-wide
 * singleton that coordinates the service, executor and notifiers. startDownloadWithIntent records
 * the task, starts DownloadCenterService and hands the task to DownloadExecutor. The service's
 * receiver then reports back through findTask and the fail, abort, resume and complete methods,
 * each forwarding to DownloadDispatcher. Tasks leave through removeTask or stopAll, and once the
 * map is empty requestUpdateIfIdle broadcasts command 100 so the service can stop itself.
 * checkStoragePath and checkNetwork show a toast and return false when their condition fails.
 */
package com.obdera.g12emobile.app.download;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obdera.dlconfig.core.log.ConfigLogger;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.dlconfig.common.util.NetworkUtil;
import com.obdera.dlconfig.util.StorageUtil;
import com.obdera.dlconfig.util.StringUtil;
import com.obdera.dldownload.download.DownloadSettings;
import com.obdera.dldownload.download.down.DownloadExecutor;
import com.obdera.dldownload.download.path.DownloadPathHelper;
import com.obdera.download.core.DownloadIndex;
import com.obdera.download.core.DownloadTaskInfo;
import com.obdera.framework.util.ToastUtil;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description: 下载管理类
 */

public class DownloadManager {
    private static DownloadManager instance = null;

    /**
     * Assigned during class initialization, so it holds the same object getInstance returns.
     */
    public static DownloadManager shared = getInstance();

    /**
     * Lookups use DownloadIndex equality; a second start with an equal index keeps the first
     * stored object.
     */
    private ConcurrentHashMap<DownloadIndex, DownloadTaskInfo> tasks;
    private DownloadDispatcher dispatcher;
    private LocalBroadcastManager broadcastManager;

    private DownloadManager() {
        tasks = new ConcurrentHashMap<>();
        dispatcher = new DownloadDispatcher();
        // The application context ties this to the same LocalBroadcastManager instance the service
        // registers on.
        broadcastManager = LocalBroadcastManager.getInstance(AppConfig2.getApplicationContext());
        ConfigLogger.info(DownloadConstants.TAG, "register download center download notify ");
    }

    private void startDownloadService() {
        Intent intent = new Intent(AppConfig2.getApplicationContext(), DownloadCenterService.class);
        AppConfig2.getApplicationContext().startService(intent);
    }

    /**
     * Called from DownloadNotifier after a task leaves the map; sends nothing while any task
     * remains.
     */
    public void requestUpdateIfIdle() {
        if (hasNoTasks()) {
            sendUpdateBroadcast();
        }
    }

    public void sendUpdateBroadcast() {
        Intent intent = new Intent();
        // Command 100 carries no DownloadIndex, and the service's receiver handles it without a
        // task lookup.
        intent.putExtra("cmd", 100);
        intent.setAction("com.obdera.notify.downloadUpdate");
        broadcastManager.sendBroadcast(intent);
    }


    /**
     * Lazily creates the single instance, rechecking under the class lock so concurrent first
     * calls build only one.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }


    public void startDownload(DownloadTaskInfo task) {
        startDownloadWithIntent(task, null);
    }

    public void startDownloadWithIntent(DownloadTaskInfo task, Intent intent) {
        if (task == null) {
            return;
        }
        // Status 3 is set on the passed task; if an equal index is already tracked, the stored
        // object also gets status 3 but is not replaced.
        task.setDownloadStatus(3);
        // A task without an index is never stored, so it still goes to the executor but the
        // service's lookup cannot find it for per-task commands.
        if (task.getDownloadIndex() != null) {
            if (!tasks.containsKey(task.getDownloadIndex())) {
                tasks.put(task.getDownloadIndex(), task);
            } else {
                DownloadTaskInfo existing = tasks.get(task.getDownloadIndex());
                if (existing != null) {
                    existing.setDownloadStatus(3);
                }
            }
        }
        // startService on a running service does not recreate it, so repeated starts keep a single
        // receiver.
        startDownloadService();
        DownloadExecutor.getInstance().download(task, intent);
    }

    public boolean canStart(DownloadTaskInfo task) {
        if (task == null) {
            return false;
        }
        int statu = task.getDownloadStatus();
        // Only statuses 0, 4 and 5 allow a start; the service's receiver sets 4 on pause and on
        // every failure, so such tasks can be started again.
        return statu == 0 || statu == 4 || statu == 5;
    }

    public boolean checkStoragePath() {
        if (!StorageUtil.isExternalStorageAvailable()) {//sd卡是否存在或挂载
            ToastUtil.showToastText(AppConfig2.getApplicationContext(), "存储卡不存在或未挂载，请到“系统设置”-“应用管理,修改存储权限", Toast.LENGTH_SHORT);
            ConfigLogger.error(DownloadConstants.TAG, "checkAvalilableDownloadPath中sd卡未挂载");
            return false;
        }
        String storagePath = DownloadPathHelper.getDefaultPath();//默认的根路径
        // Needs a non-blank default path with at least 300 free, in the units hasSpaceAtLeast
        // defines; a blank path also gets the low-space toast.
        if (!StringUtil.isBlank(storagePath) && StorageUtil.hasSpaceAtLeast(storagePath, 300)) {
            return true;
        } else {
            ToastUtil.showToastText(AppConfig2.getApplicationContext(), "默认下载路径所在SD卡空间不足300M，请到“我的”-“设置”-“下载设置”修改下载路径或释放空间", Toast.LENGTH_SHORT);
            return false;
        }
    }

    /**
     * 检查网络
     */
    public boolean checkNetwork(Context mContext) {

        if (!NetworkUtil.isConnected(AppConfig2.getApplicationContext())) {
            ToastUtil.showToastText(AppConfig2.getApplicationContext(), "请连接网络", Toast.LENGTH_SHORT);
            ConfigLogger.error(DownloadConstants.TAG, "checkAvalilableDownloadPath中网络不可用");
            return false;
        } else {
            // A connected non-Wi-Fi network still returns true, but first clears DownloadSettings'
            // Wi-Fi flag.
            if (!NetworkUtil.isWifi(AppConfig2.getApplicationContext())) {
                DownloadSettings.getInstance().setWifi(false);
            }
        }
        return true;
    }

    public DownloadTaskInfo findTask(DownloadIndex info) {
        if (info == null) {
            return null;
        }
        return tasks.get(info);
    }

    public boolean hasNoTasks() {
        return tasks.isEmpty();
    }

    public ConcurrentHashMap<DownloadIndex, DownloadTaskInfo> getTasks() {
        return tasks;
    }

    public void stopAll() {
        // Removing through the iterator is allowed on ConcurrentHashMap values; each task is
        // marked status 4 and dispatched as paused before its entry goes, leaving the map empty.
        for (Iterator<DownloadTaskInfo> iter = tasks.values().iterator(); iter.hasNext(); ) {
            DownloadTaskInfo task = iter.next();
            if (task != null) {
                task.setDownloadStatus(4);
                dispatcher.dispatchPause(task);
            }
            iter.remove();
        }
    }

    /**
     * abortTask and failTask drop the task from the map after notifying, unlike resumeTask and
     * completeTask, so later broadcasts for it are ignored.
     */
    public void abortTask(DownloadTaskInfo task) {
        if (task == null) {
            return;
        }
        dispatcher.dispatchPause(task);
        removeTask(task);
    }

    public void failTask(DownloadTaskInfo task, int errorType) {
        if (task == null) {
            return;
        }
        dispatcher.dispatchWithCode(task, errorType);
        removeTask(task);
    }

    public void resumeTask(DownloadTaskInfo task) {
        if (task == null) {
            return;
        }
        dispatcher.dispatchStart(task);
    }

    /**
     * The task stays tracked here; DownloadNotifier.postDownloaded removes it once the
     * downloader's complete callback fires.
     */
    public void completeTask(DownloadTaskInfo task) {
        if (task == null) {
            return;
        }
        dispatcher.dispatchComplete(task);
    }

    /**
     * Tasks without an index are skipped, matching startDownloadWithIntent, which stores only
     * tasks that have one.
     */
    public void removeTask(DownloadTaskInfo task) {
        if (task != null && task.getDownloadIndex() != null) {
            tasks.remove(task.getDownloadIndex());
        }
    }

}
