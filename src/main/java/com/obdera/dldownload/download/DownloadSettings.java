/*
 * A singleton, created on first use, holding a Wi-Fi flag that starts true and changes only
 * through setWifi.
 */
package com.obdera.dldownload.download;

/**
 * 下载设置
 */
public class DownloadSettings {
    private static DownloadSettings instance;

    /**
     * 是否在Wi-Fi网络下
     */
    private boolean wifi = true;

    /**
     * The second null check, inside the lock, keeps two threads from both creating an instance.
     */
    public static DownloadSettings getInstance() {
        if (instance == null) {
            synchronized (DownloadSettings.class) {
                if (instance == null) {
                    instance = new DownloadSettings();
                }
            }
        }
        return instance;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }
}
