/*
 * Holds tracking settings in a lazily created singleton whose values come from Builder defaults
 * copied in by applyBuilder, which also switches TrackLogger on or off by debug. Getter names and
 * returned fields don't always match (see each getter), and TrackApi relies on those exact
 * mappings.
 */
package com.obdera.analytics.config;

import com.obdera.analytics.util.TrackLogger;
import com.obdera.dlconfig.config.AppConfig2;

public class TrackConfig {
    private int maxStoredEvents;
    private int uploadThreshold;
    private int maxQueueSize;
    private int uploadIntervalMs;
    private int requestTimeoutMs;
    private boolean debug;
    private boolean wifiOnly;
    private boolean uploadEnabled;
    private String serverUrl;
    private String userAgent;

    private String userId;
    private String bdpUuid;
    private String appName;
    private String appKey;
    private String appVersion;
    private String appChannel;
    private String deviceId;

    private TrackConfig() {
        Builder builder = new Builder();
        applyBuilder(builder);
    }

    /**
     * The holder class defers construction to the first getInstance call, and class initialisation
     * makes that thread-safe.
     */
    private static final class SingletonHolder {
        private static final TrackConfig instance = new TrackConfig();
    }

    public static TrackConfig getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Overwrites every field, so any value not set on the builder returns to its default;
     * TrackLogger.enabled follows debug, which is true by default.
     */
    public void applyBuilder(Builder builder) {
        this.maxStoredEvents = builder.maxStoredEvents;
        this.uploadThreshold = builder.batchSize;
        this.maxQueueSize = builder.maxQueueSize;
        this.uploadIntervalMs = builder.uploadIntervalMs;
        this.requestTimeoutMs = builder.requestTimeoutMs;
        this.debug = builder.debug;
        this.wifiOnly = builder.wifiOnly;
        this.uploadEnabled = builder.uploadEnabled;
        this.serverUrl = builder.serverUrl;
        this.userAgent = builder.userAgent;
        this.userId = builder.userId;
        this.bdpUuid = builder.bdpUuid;
        this.deviceId = builder.deviceId;
        this.appName = builder.appName;
        this.appVersion = builder.appVersion;
        this.appChannel = builder.appChannel;
        this.appKey = builder.appKey;
        TrackLogger.enabled = this.debug;
    }

    /**
     * Defaults: 10000 stored events, batch 50, queue 100, 15 s upload interval, 10 s request
     * timeout, and debug, wifi-only and upload all on.
     */
    public static final class Builder {
        private int maxStoredEvents = 10000;
        private int batchSize = 50;
        private int maxQueueSize = 100;
        private int uploadIntervalMs = 15000;
        private int requestTimeoutMs = 10000;
        private boolean debug = true;
        private boolean wifiOnly = true;
        private boolean uploadEnabled = true;
        /**
         * Read from the dlconfig TRACK_DOMAIN value when the Builder is created, which for the
         * singleton is the first getInstance call.
         */
        private String serverUrl = AppConfig2.getConfig().getValue("TRACK_DOMAIN") + "/v2/collect";
        private String userAgent;
        private String userId;
        private String bdpUuid;
        private String appName;
        private String appKey;
        private String appVersion;
        private String appChannel;
        private String deviceId;
    }

    public int getMaxStoredEvents() {
        return maxStoredEvents;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns uploadThreshold, which applyBuilder fills from the builder's batchSize.
     */
    public int getBatchSize() {
        return uploadThreshold;
    }

    public void setBdpUuid(String bdpUuid) {
        this.bdpUuid = bdpUuid;
    }

    public int getUploadIntervalMs() {
        return uploadIntervalMs;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    /**
     * Returns uploadEnabled, not debug.
     */
    public boolean isDebug() {
        return uploadEnabled;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * Returns userAgent.
     */
    public String getNetworkType() {
        return userAgent;
    }

    /**
     * Returns userId, not a queue size.
     */
    public String getMaxQueueSize() {
        return userId;
    }

    public String getBdpUuid() {
        return bdpUuid;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Returns maxQueueSize.
     */
    public int getUploadThreshold() {
        return maxQueueSize;
    }
}
