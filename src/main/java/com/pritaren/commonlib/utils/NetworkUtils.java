/*
 * Reports whether the device has an available active network.
 */
package com.pritaren.commonlib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static String pingUrl = "http://www.baidu.com";
    public static int typeOne = 1;
    public static int typeTwo = 2;
    public static int typeThree = 3;
    public static int typeFour = 4;
    private static int timeoutMillis = 3000;

    /**
     * 判断是否有可用的网络
     *
     * @param context c
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        // Queries the ConnectivityManager through the application context; a missing service, no
        // active network, or an active network that reports itself unavailable all give false.
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            result = false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                result = true;
            }
        }
        return result;
    }

}
