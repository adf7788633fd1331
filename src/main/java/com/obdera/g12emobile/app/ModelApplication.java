/*
 * Application class that starts logging, the shared request config, image loading, activity
 * tracking and third-party SDKs. onCreate sets up the logger before super.onCreate, registers with
 * EventBus, then mainInit builds the AppConfig2 config with common params and a token interceptor,
 * points Glide at an OkHttp client and registers lifecycle callbacks that write the current
 * activity into the common params. Push and UMConfigure start only after privacy is agreed and
 * only in the main process. The X5 web core starts when an AGREE_PRIVATE_TAG event arrives.
 * Whether this is the main process is worked out once and cached.
 */
package com.obdera.g12emobile.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.dlconfig.config.host.HostConfig;
import com.obdera.dllog.AppLogger;
import com.obdera.dllog.config.LogConfig;
import com.obdera.dljpush.PushManager;
import com.obdera.framework.FramePreferences;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.PhoneUtil;
import com.obdera.framework.util.PropertiesConfig;
import com.obdera.g12emobile.app.common.ChannelUtils;
import com.obdera.g12emobile.app.lifecycle.ActivityTracker;
import com.obdera.g12emobile.app.push.PushHelper;
import com.obdera.g12emobile.app.push.PushStore;
import com.obdera.g12emobile.app.user.TokenInterceptor;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.g12emobile.app.widget.TipsDialog;
import com.obdera.g12emobile.login.utils.GetOkHttpClientUtils;
import com.obdera.web.X5Initializer;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.Tools;
import com.talk.sdk.core.TalkSdk;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import okhttp3.Interceptor;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ModelApplication extends BaseApplication {

    /**
     * The same map instance is given to AppConfig2 and later changed in onActivityCreated, then
     * applied again, so its AppPage entry follows the newest created activity.
     */
    private WeakHashMap<String, String> mCommonParams = new WeakHashMap<>();
    public static String domain;
    public static boolean isShowTips = false;// 是否已经提示过

    @Override
    public void onCreate() {
        // Runs before super.onCreate, so AppLogger is already set up for whatever the base class
        // does there.
        initDlLog();
        super.onCreate();
        // Registration lets EventBus deliver AGREE_PRIVATE_TAG posts to agreePrivate.
        EventBus.getDefault().register(this);
        mainInit();
        initTalk();
        // Resets the static once-only flag that initUmeng checks and sets after a successful init.
        isInitUMeng = false;

    }

    private void initDlLog() {
        LogConfig logConfig = LogConfig.getInstance();
        logConfig.setDebug(false);
        AppLogger.init(this, logConfig);
    }

    private void initX5() {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            // The settings map goes to QbSdk before X5Initializer starts the core; the callbacks
            // only log progress.
            QbSdk.initTbsSettings(map);
            X5Initializer.initX5(getApplicationContext(), new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                    com.obdera.framework.log.Logger.info("X5init", "X5 init finish");
                }

                @Override
                public void onViewInitFinished(boolean b) {
                    com.obdera.framework.log.Logger.info("X5init", " onViewInitFinished:" + b);
                }
            });
        } catch (Exception e) {
            // Any failure during X5 start-up is printed and logged, not rethrown.
            e.printStackTrace();
            com.obdera.framework.log.Logger.error("X5", e.toString());
        }
    }

    private void initTalk() {
        ScreenScale.init(this);
        // ScreenScale is set up on every device, TalkSdk only when Tools.phoneIsSony returns
        // false.
        if (!Tools.phoneIsSony(this)) {
            TalkSdk.init(this);
        }
    }

    @Override
    protected void initDirs() {
        PropertiesConfig.getInstance().loadProperties(getApplicationContext(), domain + ".properties");
        HostConfig.setHostName("g12e");
        FramePreferences.getInstance().saveAppFlag("1");

        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            builder.detectFileUriExposure();
            StrictMode.setVmPolicy(builder.build());
        }
        closeAndroidPDialog();
    }

    private void initConfigManager() {
        mCommonParams.put("appkey", PhoneUtil.getAppKey(mContext));
        mCommonParams.put("appFlag", "1");
        mCommonParams.put("version", PhoneUtil.getVersionName(mContext));
        mCommonParams.put("platformSource", "1");
        AppConfig2.setApplicationContext(this);
        // Encrypt type 1, timeout 30 and the interceptor list under the "INTERCEPTOR" extra key;
        // apply() commits the whole chain.
        AppConfig2.getConfig().setAppName(PropertiesConfig.getInstance().getProperty("APP_NAME")).setAppFlag("1").setCommonParams(mCommonParams).setEncryptType(1).putExtra("INTERCEPTOR", getInterceptors()).setTimeout(30).apply();
    }

    /**
     * 关闭android p弹出的dialog
     */
    private void closeAndroidPDialog() {
        // The hidden-API workaround applies to API 28 and later only.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        try {
            // Only looks up the hidden PackageParser$Package constructor and makes it accessible;
            // nothing is created.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            // Marking mHiddenApiWarningShown true on the current ActivityThread stops the platform
            // from showing its hidden-API warning dialog; each step's failure is only printed.
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    protected void initDomain() {
        domain = "@g12e.org";
    }

    /**
     * Returns a new list holding the TokenInterceptor singleton, handed to AppConfig2 as the
     * INTERCEPTOR extra.
     */
    protected ArrayList<Interceptor> getInterceptors() {
        ArrayList<Interceptor> interceptors = new ArrayList<Interceptor>();
        interceptors.add(TokenInterceptor.getInstance());
        return interceptors;
    }

    public void mainInit() {
        initConfigManager();
        initGlide();
        registerActivityLifecycle();
    }

    private void initGlide() {
        try {
            // Replaces Glide's GlideUrl-to-InputStream loader, so image downloads go through the
            // client from GetOkHttpClientUtils; exceptions are printed, not rethrown.
            Glide.get(this)
                    .getRegistry()
                    .replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(GetOkHttpClientUtils.getcdelOkHttpClient()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        registerActivityLifecycleCallbacks(getAppPageActivityLifecycleCallback());

    }

    /**
     * Only onActivityCreated does any work; the other callbacks are empty.
     */
    private ActivityLifecycleCallbacks getAppPageActivityLifecycleCallback() {
        return new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String activityName = activity.getClass().getName();
                mCommonParams.put("AppPage", activityName);
                // Applying again after each activity creation makes requests after that carry the
                // new AppPage value, the fully qualified class name of the activity.
                AppConfig2.getConfig().setCommonParams(mCommonParams).apply();
            }
        };
    }

	/* 友盟相关 */
    private static boolean isInitUMeng;// umeng的初始化只需要一次

    /**
     * The int argument is not read; a post under this tag is what starts the X5 core.
     */
    @Subscriber(tag = "AGREE_PRIVATE_TAG")
    public void agreePrivate(int nouse) {
        //x5初始化
        initX5();
    }

    @Override
    protected void initJPush() {
        // Push set-up does nothing until privacy is agreed, and never outside the main process.
        if (!UserSession2.getInstance().isPrivacyAgreed()) {
            return;
        }
        if (!isMainProcess()) {
            return;
        }
        // PushManager is initialized only when PushStore reports push on; the notification check
        // below runs either way.
        if (PushStore.getInstance().isPushOn()) {
            com.obdera.dljpush.util.Logger.setDebug(false);
            PushManager.getInstance().init(mContext, null, false);
        }
        // Caches the notification permission in the static PushHelper.notificationChecked, then
        // aligns push with it: notifications on resume a stopped push, notifications off stop a
        // running one, and a matching state is left alone.
        PushHelper.notificationChecked = PushHelper.isNotificationEnabled(this);
        if (PushHelper.notificationChecked) {
            if (PushStore.getInstance().isPushStopped()) {
                PushStore.getInstance().resumePush();
            }
        } else {
            if (!PushStore.getInstance().isPushStopped()) {
                PushStore.getInstance().stopPush();
            }
        }
    }

    @Override
    public void initUmeng() {
        // umeng的初始化只需要一次
        if (isInitUMeng) {
            return;
        }
        // Guard order: already initialized, then privacy, then process; any failing check returns
        // without setting the flag.
        if (!UserSession2.getInstance().isPrivacyAgreed()) {
            return;
        }
        if (!isMainProcess()) {
            return;
        }
        // 开启自动抓取未捕获到的异常
        MobclickAgent.setCatchUncaughtExceptions(true);
        // 关闭友盟打印日志
        UMConfigure.setLogEnabled(false);

        // The value passed to UMConfigure as its channel is PhoneUtil.getDeviceIdentity(this).
        String channel = PhoneUtil.getDeviceIdentity(this);
        String umengAppKey = PhoneUtil.getUmengAppKey(this); // 友盟派发的key
        // The device token, the update-ignore flag and the other app key are only logged here.
        Logger.debug(UMConfigure.class.getSimpleName(), "initUmeng channel: " + channel + ",unionidValue: "
                + PhoneUtil.getDeviceToken(this) + ",isIgonreUpdate: " + ChannelUtils.isIgnoreUpdate(this)
                + ",ZhugeAppKey: " + PhoneUtil.getZhugeAppKey(this));

        // 初始化Umeng
        UMConfigure.init(this, umengAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);

        // Set only after UMConfigure.init returns, so an exception there leaves the flag false and
        // a later call tries again.
        isInitUMeng = true;
    }

    /* 进程相关 */
    private String packageName;// 包名
    private boolean mainProcess;// 是否为主进程

    /**
     * packageName doubles as the "already computed" marker: while it is null or empty getProcess
     * runs, after which mainProcess is cached.
     */
    private boolean isMainProcess() {
        if (TextUtils.isEmpty(packageName)) {
            getProcess();
        }
        return mainProcess;
    }

    private void getProcess() {
        packageName = getApplicationContext().getPackageName();
        String processName = getProcessName(getApplicationContext());
        // A process name that can't be found counts as main; otherwise only a name equal to the
        // package name does, so a process named package + ":push" is not main.
        mainProcess = processName == null || processName.equals(packageName);
        Logger.info("BaseApplication", "packageName:" + packageName + "  processName:"
                + processName + "  mainProcess:" + mainProcess);
    }

    public static String getProcessName(Context context) {
        // Scans running app processes for this pid and returns null when the list is null or no
        // entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * The flag is static and set only after show(), so TipsDialog appears at most once per
     * process; a null context returns without setting it.
     */
    public static void showTips(Context context) {
        if (isShowTips) {
            return;
        }
        if (context == null) {
            return;
        }
        TipsDialog dialog = new TipsDialog(context);
        dialog.show();
        isShowTips = true;
    }


}
