/*
 * A static logging front end for the player: info, warn, debug and error write tag|msg lines under
 * the DL_PLAYER tag, either to the dlconfig Logger with a PlayerLogger attached or to the xlog
 * library. initLog must run first. It reads the persisted open-log switch into logEnabled, picks
 * the backend, and then routes the core player, play-URL and study-record loggers through
 * dispatchLog into these same methods. Until then, and whenever the switch is off, the level
 * methods do nothing. error also uploads its message through DLUploadLog when uploadEnabled is
 * set, whether or not logging is on. releaseLog detaches the backend and all three module loggers.
 */
package com.obdera.dlbizplayer.settings;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.obdera.dlconfig.common.log.Logger;
import com.obdera.dlconfig.common.util.PackageUtil;
import com.obdera.dlconfig.util.StorageUtil;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.dlconfig.dlutil.PrefsStore;
import com.obdera.dllog.upload.DLUploadLog;
import com.obdera.dlplayurllibrary.PlayUrlLog;
import com.obdera.dlplayurllibrary.PlayUrlLogger;
import com.obdera.dlrecordlibrary.studyrecord.studycore.StudyRecordLog;
import com.obdera.dlrecordlibrary.studyrecord.studycore.StudyRecordLogger;
import com.obdera.player.CorePlayerLog;
import com.obdera.player.CorePlayerLogger;
import com.tencent.mars.xlog.Xlog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PlayerLog {

    /**
     * Checked only by error, so only error messages are uploaded.
     */
    public static boolean uploadEnabled;
    /**
     * Copied from the persisted switch by initLog; the level methods test this field, not the
     * store.
     */
    private static boolean logEnabled;
    private static PlayerLogger playerLogger;

    public static void info(String tag, String msg) {
        if (!logEnabled) return;
        if (isLegacyDevice()) {
            Logger.info("DL_PLAYER", tag + "|" + msg);
        } else {
            com.tencent.mars.xlog.Log.c("DL_PLAYER", tag + "|" + msg);
        }
    }

    public static void error(String tag, String msg) {
        // The upload runs before the enabled check, so errors are sent even with local logging
        // off.
        uploadLog(msg);
        if (!logEnabled) return;
        if (isLegacyDevice()) {
            Logger.error("DL_PLAYER", tag + "|" + msg);
        } else {
            com.tencent.mars.xlog.Log.a("DL_PLAYER", tag + "|" + msg);
        }
    }

    private static void uploadLog(String text) {
        if (!uploadEnabled) return;
        try {
            // No scheduler is applied here, and the result or error only goes to logcat; any
            // exception thrown while subscribing is caught below.
            DLUploadLog.getInstance().uploadLog(text, "DL_PLAYER").subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(String s) {
                    printLog(s);
                }

                public void printLog(String s) {
                    Log.d("LogUtil", "logTest: " + s);
                }

                @Override
                public void onError(Throwable e) {
                    Log.d("LogUtil", "logTest: " + e.toString());
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void warn(String tag, String msg) {
        if (!logEnabled) return;
        if (isLegacyDevice()) {
            Logger.warn("DL_PLAYER", tag + "|" + msg);
        } else {
            com.tencent.mars.xlog.Log.b("DL_PLAYER", tag + "|" + msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (!logEnabled) return;
        if (isLegacyDevice()) {
            Logger.debug("DL_PLAYER", tag + "|" + msg);
        } else {
            com.tencent.mars.xlog.Log.d("DL_PLAYER", tag + "|" + msg);
        }
    }

    // Old API levels and MIPS devices log through the dlconfig logger instead of xlog.
    public static boolean isLegacyDevice() {
        boolean isMips = Build.CPU_ABI.toLowerCase().contains("mips");
        return Build.VERSION.SDK_INT <= 15 || isMips;
    }

    public static boolean isLogOpen() {
        return PrefsStore.getInstance().getBoolean2("openLogStatus", false);
    }

    /**
     * Re-runs initLog so the new switch takes effect at once, opening or releasing the backend.
     */
    public static void setLogOpen(boolean open) {
        PrefsStore.getInstance().putBoolean("openLogStatus", open);
        initLog();
    }

    public static String getLogDir() {
        String logPath = null;
        // Returns null when external storage is not mounted or fails StorageUtil's space check for
        // 50; otherwise the path is the storage root followed by /<package name>/log/.
        if (StorageUtil.isExternalStorageMounted()) {
            String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            logPath = sdcardPath + "/" + PackageUtil.getPackageInfo(AppConfig2.getApplicationContext()).packageName + "/log/";
            if (!StorageUtil.checkSpaceAtLeast(sdcardPath, 50)) {
                // sdcard剩余空间不足
                logPath = null;
            }
        }
        return logPath;
    }

    public static void initLog() {
        logEnabled = isLogOpen();
        if (!logEnabled) {
            Log.w("LogUtil", "initLog: 日志开关关闭不进行相关初始化");
            releaseLog();
            return;
        }
        // Without a log directory, initialization stops here: no backend is opened and the module
        // loggers are not attached.
        if (TextUtils.isEmpty(PlayerLog.getLogDir())) return;
        if (PlayerLog.isLegacyDevice()) {
            Logger.isDebug = true;
            // Any earlier PlayerLogger is removed first, so repeated initLog calls do not register
            // two file loggers.
            if (playerLogger != null) Logger.removeLogger(playerLogger);
            playerLogger = new PlayerLogger(AppConfig2.getApplicationContext());
            Logger.addLogger(playerLogger);
        } else {
            try {
                // xlog keeps a cache under the app's files directory and writes files prefixed
                // dlplayer into the log directory.
                Xlog.open(true, 0, 0, AppConfig2.getApplicationContext().getFilesDir() + "/dlplayer", getLogDir(), "dlplayer",
                        "d84cb92c4f0aaaee97a7ec7262944b9e6d4716930e306f305a8c3cc7edb0f154f45986d6f99811d737a1c5f5c7fd31588b6327d260db51e0f201492cfea8aa0b");
                // Console echo starts off; setConsoleLogOpen can turn it on later.
                Xlog.setConsoleLogOpen(false);
                com.tencent.mars.xlog.Log.setLogImp(new Xlog());
                com.tencent.mars.xlog.Log.a(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Module loggers are attached only after a backend is set up, and each reports itself
        // enabled, so filtering is left to logEnabled.
        initPlayers();
    }

    private static void initPlayers() {
        CorePlayerLog.setLogger(new CorePlayerLogger() {
            @Override
            public void log(int level, String msg) {
                dispatchLog("DLCorePlayer", level, msg);
            }

            @Override
            public boolean isEnabled() {
                return true;
            }
        });
        PlayUrlLog.setLogger(new PlayUrlLogger() {
            @Override
            public void log(int level, String msg) {
                dispatchLog("DLPlayUrl", level, msg);
            }

            @Override
            public boolean isEnabled() {
                return true;
            }
        });
        StudyRecordLog.setLogger(new StudyRecordLogger() {
            @Override
            public void log(int level, String msg) {
                dispatchLog("DLRecord", level, msg);
            }

            @Override
            public boolean isEnabled() {
                return true;
            }
        });
    }

    // Maps android.util.Log priority levels onto the player log methods.
    private static void dispatchLog(String tag, int level, String msg) {
        // For example, level 6 goes to error and so may be uploaded; unknown levels such as 2 fall
        // back to debug.
        switch (level) {
            case 3:
                PlayerLog.debug(tag, msg);
                break;
            case 4:
                PlayerLog.info(tag, msg);
                break;
            case 5:
                PlayerLog.warn(tag, msg);
                break;
            case 6:
                PlayerLog.error(tag, msg);
                break;
            default:
                PlayerLog.debug(tag, msg);
                break;
        }
    }

    public static void setConsoleLogOpen(boolean open) {
        // Acts only when a log directory exists, logging is on and xlog is the backend.
        if (TextUtils.isEmpty(PlayerLog.getLogDir())) return;
        if (PlayerLog.logEnabled && !PlayerLog.isLegacyDevice()) {
            Xlog.setConsoleLogOpen(open);
        }
    }

    /**
     * initLog also calls this when the switch is off, so it runs even if no backend was ever
     * opened.
     */
    public static void releaseLog() {
        if (PlayerLog.isLegacyDevice()) {
            if (playerLogger != null) {
                Logger.removeLogger(playerLogger);
                playerLogger = null;
            }
        } else {
            com.tencent.mars.xlog.Log.a();
        }
        PlayUrlLog.clearLogger();
        StudyRecordLog.clearLogger();
        CorePlayerLog.clearLogger();
    }
}
