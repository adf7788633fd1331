/*
 * Turns local broadcasts on the download update action into calls on the DownloadManager singleton
 * while downloads run, as a started Android service. onCreate registers the receiver and onDestroy
 * unregisters it, so commands are heard only while the service exists. Each broadcast carries a
 * "cmd" int and, except for commands 0 and 100, a serializable DownloadIndex used to look up the
 * tracked task. The receiver updates that task's status and sizes, then calls failTask, abortTask,
 * resumeTask or completeTask, which reach DownloadNotifier through DownloadDispatcher. Command 100
 * makes the service stop itself if DownloadManager holds no tasks.
 */
package com.obdera.g12emobile.app.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obdera.dlconfig.core.log.ConfigLogger;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.download.core.DownloadIndex;
import com.obdera.download.core.DownloadTaskInfo;
import com.obdera.framework.util.ToastUtil;
import com.obdera.g12emobile.R;

/**
 * Description: 下载中心服务
 */

public class DownloadCenterService extends Service {
    /**
     * Non-null only between registration and unregistration; registerDownloadReceiver treats it as
     * the flag that blocks a second registration.
     */
    private DownloadReceiver receiver;
    private LocalBroadcastManager broadcastManager;
    private IntentFilter filter;


    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here rather than in onStartCommand means repeated startService calls from
        // DownloadManager.startDownloadWithIntent add no duplicate receivers, since onCreate runs
        // once per service instance.
        registerDownloadReceiver();
        ConfigLogger.info(DownloadConstants.TAG, "DownloadCenterService create");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start intent itself is not read; the service's work arrives through the registered
        // broadcasts.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is an inner class holding this service, so unregistering keeps the
        // process-wide LocalBroadcastManager from delivering commands to a destroyed service.
        unregisterDownloadReceiver();
        ConfigLogger.info(DownloadConstants.TAG, "DownloadCenterService destroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; clients can only start the service.
        return null;
    }

    /**
     * Any exception from unregistering is printed and swallowed, and the field is cleared either
     * way so a later registration can create a fresh receiver.
     */
    private void unregisterDownloadReceiver() {
        if (receiver != null) {
            try {
                broadcastManager.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            receiver = null;
        }
    }

    /**
     * Registers only while no receiver exists. It listens on in-process local broadcasts for
     * "com.obdera.notify.downloadUpdate", the action DownloadManager.sendUpdateBroadcast sends.
     */
    private void registerDownloadReceiver() {
        if (receiver == null) {
            // Uses the application context so this is the same LocalBroadcastManager instance
            // DownloadManager sends on.
            broadcastManager = LocalBroadcastManager.getInstance(AppConfig2.getApplicationContext());
            receiver = new DownloadReceiver();
            filter = new IntentFilter();
            filter.addAction("com.obdera.notify.downloadUpdate");
            try {
                broadcastManager.registerReceiver(receiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ConfigLogger.info(DownloadConstants.TAG, "register download center download notify ");
        }
    }

    /**
     * Non-static so that command 100 can call checkAndStopService on the enclosing service.
     */
    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            long downloadSize;
            long fileTotal;
            int percent;
            // A missing "cmd" extra reads as -1, the failure command.
            int cmd = intent.getIntExtra("cmd", -1);
            DownloadIndex info = (DownloadIndex) intent.getSerializableExtra("downloadIndex");
            ConfigLogger.info(DownloadConstants.TAG, "DownloadReceiver cmd:" + cmd + " downloadIndex: " + info);

            DownloadTaskInfo baseFile = null;
            // Commands 100 and 0 act on the whole manager, so they skip the lookup; every other
            // command needs a DownloadIndex that maps to a task DownloadManager still tracks, and
            // is dropped silently otherwise, e.g. a late pause for a task that failTask already
            // removed.
            if (100 == cmd || cmd == 0) {
                //检查并停止服务或全部停止下载，不需要具体任务
            } else {
                if (info == null) {
                    return;
                }
                if (DownloadManager.shared.getTasks() == null || DownloadManager.shared.getTasks().isEmpty()) {
                    return;
                }
                baseFile = DownloadManager.shared.findTask(info);
                if (baseFile == null) {
                    return;
                }
            }

            // baseFile can be null here only for commands 0 and 100.
            ConfigLogger.info(DownloadConstants.TAG, "DownloadReceiver cmd:" + cmd + " baseFile: " + (baseFile != null ? baseFile.toString() : baseFile));

            switch (cmd) {
                case -1: {
                    // The error type travels as a serializable extra and is unboxed to int here.
                    int errorType = (Integer) intent.getSerializableExtra("errorType");
                    String errorMsg = null;
                    // Every error type sets status 4; codes 1000 and 1003 to 1008 also pick a
                    // localized message, with 1000 and 1007 sharing the start-error string, and
                    // any other code shows no toast.
                    switch (errorType) {
                        case 1000:
                            errorMsg = AppConfig2.getApplicationContext().getString(R.string.download_download_start_error_tip_str);
                            baseFile.setDownloadStatus(4);
                            break;
                        case 1003:
                            errorMsg = AppConfig2.getApplicationContext().getString(R.string.download_ips_error_str);
                            baseFile.setDownloadStatus(4);
                            break;
                        case 1004:
                            errorMsg = AppConfig2.getApplicationContext().getString(R.string.download_time_out_error_tip_str);
                            baseFile.setDownloadStatus(4);
                            break;
                        case 1005:
                            errorMsg = AppConfig2.getApplicationContext().getString(R.string.download_error_tip_str);
                            baseFile.setDownloadStatus(4);
                            break;
                        case 1006:
                            errorMsg = AppConfig2.getApplicationContext().getString(R.string.download_complete_error_tip_str);
                            baseFile.setDownloadStatus(4);
                            break;
                        case 1007:
                            errorMsg = AppConfig2.getApplicationContext().getString(R.string.download_download_start_error_tip_str);
                            baseFile.setDownloadStatus(4);
                            break;
                        case 1008:
                            errorMsg = AppConfig2.getApplicationContext().getString(R.string.download_download_path_error_tip_str);
                            baseFile.setDownloadStatus(4);
                            break;
                        default:
                            baseFile.setDownloadStatus(4);
                            break;
                    }
                    if (errorMsg != null) {
                        ToastUtil.showToastText(context, errorMsg, Toast.LENGTH_SHORT);
                    }
                    // failTask notifies the type's listener and then removes the task from the
                    // map, so later broadcasts for the same index fail the lookup above.
                    DownloadManager.shared.failTask(baseFile, errorType);
                }
                break;
                case 4: //暂停
                    baseFile.setDownloadStatus(4);
                    DownloadManager.shared.abortTask(baseFile);
                    break;
                case 5: //恢复/重新
                    // Each progress extra reads as 0 when absent.
                    downloadSize = intent.getLongExtra("downloadSize", 0);
                    fileTotal = intent.getLongExtra("size", 0);
                    percent = intent.getIntExtra("percent", 0);
                    baseFile.setDownloadStatus(2);
                    baseFile.setDownloadSize(downloadSize);
                    baseFile.setFileSize(fileTotal);
                    baseFile.setPercent(percent);
                    DownloadManager.shared.resumeTask(baseFile);
                    break;
                case 8://下载完成
                    downloadSize = intent.getLongExtra("downloadSize", 0);
                    fileTotal = intent.getLongExtra("size", 0);
                    percent = intent.getIntExtra("percent", 0);
                    // The task leaves this branch with status 6; the 2 set here is overwritten
                    // after the sizes are copied.
                    baseFile.setDownloadStatus(2);
                    baseFile.setDownloadSize(downloadSize);
                    baseFile.setFileSize(fileTotal);
                    baseFile.setPercent(percent);
                    baseFile.setDownloadStatus(6);
                    // completeTask keeps the task in the map; DownloadNotifier removes it once the
                    // finishing step reports success or failure.
                    DownloadManager.shared.completeTask(baseFile);
                    break;
                case 0: //停用
                    // stopAll marks every tracked task status 4, dispatches a pause for each and
                    // empties the map.
                    DownloadManager.shared.stopAll();
                    break;
                case 100:
                    checkAndStopService();
                    break;
            }
        }

    }


    /**
     * Runs for command 100; stopSelf happens only if the map is empty when the broadcast arrives,
     * so a task added between send and receipt keeps the service running.
     */
    private void checkAndStopService() {
        ConfigLogger.info(DownloadConstants.TAG, "checkAndStopService");
        if (DownloadManager.shared.hasNoTasks()) {
            stopSelf();
            ConfigLogger.info(DownloadConstants.TAG, "checkAndStopService stop service");
        }
    }
}
