/*
 * Maps the configured host name to an app key. getHostName throws NullPointerException when no
 * host name is set, so setHostName must run first.
 */
package com.obdera.dlconfig.dlutil;

import com.obdera.dlconfig.config.host.HostConfig;

public class AppKeyResolver {
    public static String getAppKey() {
        return resolveKey();
    }

    private static String resolveKey() {
        String appKey;
        // A switch on a String uses equals, so matching is exact and case-sensitive; any name
        // outside the seven cases gets the default key.
        switch (HostConfig.getHostName()) {
            case "g12e":
                appKey = "YOUR_APP_KEY_1";
                break;
            case "zikao365":
                appKey = "YOUR_APP_KEY_2";
                break;
            case "for68":
                appKey = "YOUR_APP_KEY_3";
                break;
            case "cnedu":
                appKey = "YOUR_APP_KEY_4";
                break;
            case "chinatat":
                appKey = "YOUR_APP_KEY_5";
                break;
            case "chinalawedu":
                appKey = "YOUR_APP_KEY_6";
                break;
            case "med66":
                appKey = "YOUR_APP_KEY_7";
                break;
            default:
                appKey = "YOUR_DEFAULT_APP_KEY";
        }
        return appKey;
    }
}
