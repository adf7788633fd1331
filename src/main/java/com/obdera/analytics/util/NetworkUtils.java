/*
 * Reports connectivity from the active network. isNetworkAvailable tells whether one is connected,
 * and getNetworkType names it as WIFI, 2G, 3G, 4G, NULL or UNKNOWN. Both read the application
 * context's ConnectivityManager.
 */
package com.obdera.analytics.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network state for the event envelope ($network_type) and the upload check.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * WIFI, 2G, 3G, 4G, NULL (no network) or UNKNOWN.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "NULL";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Connected networks that are neither Wi-Fi nor mobile, Ethernet for one, give UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "UNKNOWN";
        }
        // The mobile subtype picks the generation: LTE gives "4G", HSPAP gives "3G" and GPRS gives
        // "2G". Any subtype not listed, 5G NR among them, gives UNKNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "UNKNOWN";
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as no network, so the public methods return false or "NULL".
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
