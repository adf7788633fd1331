/*
 * Process-wide analytics entry point: init stores the app key and device info, registers an
 * activity lifecycle tracker when uploads are enabled, and snapshots device and library properties
 * with a session id. Each track call then wraps the caller's properties with those snapshots,
 * config values and a cached network type into an event envelope and hands it to a lazily created
 * EventDispatcher. The session id and first-time flag are shared mutable state, and the lifecycle
 * tracker also changes the session id.
 */
package com.obdera.analytics;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.obdera.analytics.config.TrackConfig;
import com.obdera.analytics.track.ActivityLifecycleTracker;
import com.obdera.analytics.track.EventDispatcher;
import com.obdera.analytics.bean.DeviceInfos;
import com.obdera.analytics.storage.PrefsManager;
import com.obdera.analytics.util.DeviceUtil;
import com.obdera.analytics.util.JsonFormatter;
import com.obdera.analytics.util.NetworkUtils;
import com.obdera.analytics.util.TrackLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackApi {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile TrackApi instance;
    private DeviceInfos deviceInfos;
    private TrackConfig appConfig;
    private Context context;
    private long sessionId;
    private boolean enabled = false;
    private Map<String, Object> superProperties;
    private Map<String, String> libProperties;
    private EventDispatcher dispatcher;
    private PrefsManager deviceStore;
    private boolean firstTime;
    private String appKey;
    private boolean initialized;
    private long lastRefreshTime;
    private String networkType;
    private boolean networkAvailable;
    private ActivityLifecycleTracker lifecycleTracker;

    /**
     * Only the application context is kept, so the singleton never holds on to an Activity.
     */
    private TrackApi(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context creates the instance; contexts passed later are ignored.
     */
    public static TrackApi getInstance(Context context) {
        if (instance == null) {
            synchronized (TrackApi.class) {
                if (instance == null) {
                    TrackApi.instance = new TrackApi(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Must run before any track call, since track drops events while initialized is false; an
     * empty appKey is only logged and still marks the API initialized. deviceInfos and deviceStore
     * are assigned first because refreshSessionState reads both.
     */
    public void init(String appKey, DeviceInfos deviceInfos) {
        this.appKey = appKey;
        this.deviceInfos = deviceInfos;
        initialized = true;
        if (TextUtils.isEmpty(appKey)) {
            TrackLogger.error("CdelTrackApi", "CdelTrackApi  init appKey is empty!");
        }
        if (appConfig == null) {
            setConfig(TrackConfig.getInstance());
        }
        deviceStore = PrefsManager.getInstance(context);
        if (isUploadEnabled()) {
            lifecycleTracker = new ActivityLifecycleTracker(context, this);
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleTracker);
        }
        refreshSessionState();
    }

    /**
     * The session id starts as the init time; the lifecycle tracker replaces it on each $AppStart.
     */
    private void refreshSessionState() {
        superProperties = buildDeviceProperties();
        libProperties = buildLibProperties();
        sessionId = System.currentTimeMillis();
        firstTime = deviceStore.isFirstTime();
    }

    private void setConfig(TrackConfig instance) {
        this.appConfig = instance;
    }

    private Map<String, String> buildLibProperties() {
        Map<String, String> libProps = new HashMap<>();
        libProps.put("$lib", "Android");
        libProps.put("$lib_version", "2.0.0");
        return libProps;
    }

    /**
     * Built once per refreshSessionState, so values such as screen size reflect init time, not
     * each event; carrier and device id are left out when empty.
     */
    private Map<String, Object> buildDeviceProperties() {

        Map<String, Object> deviceProperties = new HashMap<>();

        deviceProperties.put("$os", "Android");
        deviceProperties.put("$os_version", Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE);
        deviceProperties.put("$manufacturer", DeviceUtil.getManufacturer());
        if (TextUtils.isEmpty(Build.MODEL)) {
            deviceProperties.put("$model", "UNKNOWN");
        } else {
            deviceProperties.put("$model", Build.MODEL.trim());
        }
        // A failed package lookup only leaves $app_version out, and a non-empty config app version
        // replaces it per event anyway.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            deviceProperties.put("$app_version", packageInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        deviceProperties.put("$screen_width", width);
        deviceProperties.put("$screen_height", height);


        String carrier = DeviceUtil.getCarrierName(context);
        if (!TextUtils.isEmpty(carrier)) {
            deviceProperties.put("$carrier", carrier);
        }
        String deviceId = "";
        if (deviceInfos != null) {
            deviceId = deviceInfos.getAndroidId();
        }
        if (!TextUtils.isEmpty(deviceId)) {
            deviceProperties.put("$device_id", deviceId);
        }
        return deviceProperties;
    }

    public void trackAuto(String event, JSONObject properties) {
        track("autoTrack", event, properties);
    }

    public void trackCode(String event, JSONObject properties) {
        track("codeTrack", event, properties);
    }

    /**
     * true records the sign-up type "register", false the other literal, both under the codeTrack
     * type.
     */
    public void trackSignUp(boolean autoTrack) {
        try {
            JSONObject register = new JSONObject();
            if (autoTrack) {
                register.put("$signUpType", "register");
            } else {
                register.put("$signUpType", "loign");
            }
            track("codeTrack", "$SignUp", register);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Silently drops the event when uninitialized, when upload is disabled or when properties is
     * null, and swallows every exception so callers never see a failure. The envelope holds event,
     * optional bdp_uuid and uid, time, type, lib and properties.
     */
    private void track(String type, final String event, JSONObject properties) {
        try {
            if (!initialized) {
                TrackLogger.debug("CdelTrackApi", "not init!");
                return;
            }
            if (!isUploadEnabled()) {
                return;
            }
            if (properties == null) {
                return;
            }
            // A fresh object per event keeps per-event keys out of the shared superProperties map.
            JSONObject eventWrapper = new JSONObject(superProperties);

            refreshNetworkInfo();

            eventWrapper.put("$session_id", sessionId);
            if (!TextUtils.isEmpty(config().getAppName())) {
                eventWrapper.put("$app_name", config().getAppName());
            }
            if (!TextUtils.isEmpty(config().getAppVersion())) {
                eventWrapper.put("$app_version", config().getAppVersion());
            }
            if (!TextUtils.isEmpty(config().getAppChannel())) {
                eventWrapper.put("$app_channel", config().getAppChannel());
            }
            // Falls back to the key passed to init when the config carries no app key.
            if (!TextUtils.isEmpty(config().getAppKey())) {
                eventWrapper.put("$app_key", config().getAppKey());
            } else {
                eventWrapper.put("$app_key", appKey);
            }
            // Only the first event after a first launch carries $is_first_time; the flag is
            // cleared in memory and in the store, so later events and launches omit it.
            if (firstTime) {
                eventWrapper.put("$is_first_time", firstTime);
                firstTime = false;
                deviceStore.setFirstTime(false);
            }
            eventWrapper.put("$network_type", networkType);
            long time = System.currentTimeMillis();
            // A caller-supplied time, such as the one $AppStart sets, becomes the envelope time
            // and is removed from the caller's object so it is not repeated inside properties;
            // optLong yields 0 for a non-numeric value.
            if (properties.has("time")) {
                time = properties.optLong("time");
                properties.remove("time");
            }
            // DeviceUtil.copyJson gets the caller's properties and the wrapper; the wrapper is
            // what is sent as properties.
            DeviceUtil.copyJson(properties, eventWrapper);
            JSONObject lib = new JSONObject(libProperties);
            JSONObject jEvent = new JSONObject();
            jEvent.put("event", event);
            if (!TextUtils.isEmpty(config().getBdpUuid())) {
                jEvent.put("bdp_uuid", config().getBdpUuid());
            }
            // uid comes from TrackConfig.getMaxQueueSize(), which returns the user id stored by
            // setUserId.
            if (!TextUtils.isEmpty(config().getMaxQueueSize())) {
                jEvent.put("uid", config().getMaxQueueSize());
            }
            jEvent.put("time", time);
            jEvent.put("type", type);
            jEvent.put("lib", lib);
            jEvent.put("properties", eventWrapper);

            if (dispatcher == null) {
                dispatcher = new EventDispatcher(context);
            }
            dispatcher.addEvent(jEvent);
            if (TrackLogger.enabled) {
                TrackLogger.debug("CdelTrackApi", "trackEvent-->" + JsonFormatter.formatJson(jEvent.toString()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 每隔两分钟更换一次网络类型
     */
    private void refreshNetworkInfo() {
        // Network type and availability are cached for two minutes, and lastRefreshTime starts at
        // 0 so the first call always queries. Example: after a query at t, a call at t+90s gets
        // cached values and one at t+121s refreshes.
        long now = System.currentTimeMillis();
        if (now - lastRefreshTime < 2 * 60 * 1000L) {
            return;
        }
        lastRefreshTime = now;
        networkType = NetworkUtils.getNetworkType(context);
        networkAvailable = NetworkUtils.isNetworkAvailable(context);
    }

    public boolean isNetworkAvailable() {
        refreshNetworkInfo();
        return networkAvailable;
    }

    private TrackConfig config() {
        if (appConfig == null) setConfig(TrackConfig.getInstance());
        return appConfig;
    }

    /**
     * Returns the config's uploadThreshold field, filled from Builder.batchSize (50 by default),
     * which EventDispatcher compares with the stored event count.
     */
    public int getUploadThreshold() {
        return config().getBatchSize();
    }

    public int getBatchSize() {
        return config().getMaxStoredEvents();
    }

    public int getUploadIntervalMs() {
        return config().getUploadIntervalMs();
    }

    /**
     * Returns the config's userAgent value, which EventReporter uses as the uploader salt.
     */
    public String getNetworkType() {
        return config().getNetworkType();
    }

    public void setSessionId(long l) {
        this.sessionId = l;
    }

    public String getServerUrl() {
        return config().getServerUrl();
    }

    public void setUserId(String userId) {
        config().setUserId(userId);
    }

    public void setBdpUuid(String bdpUuid) {
        config().setBdpUuid(bdpUuid);
    }

    /**
     * Reads the config's uploadEnabled flag through isDebug(); it gates tracking, tracker
     * registration and uploading.
     */
    public boolean isUploadEnabled() {
        return config().isDebug();
    }

    public boolean isWifiOnly() {
        return config().isWifiOnly();
    }

    /**
     * Returns TrackConfig.maxQueueSize, 100 by default.
     */
    public int getMaxQueueSize() {
        return config().getUploadThreshold();
    }
}
