/*
 * Reads keys from the APK's channel information through Walle and turns the update-ignore key into
 * a boolean.
 */
package com.obdera.g12emobile.app.common;

import android.content.Context;

import com.meituan.android.walle.WalleChannelReader;

/**
 * 功能：渠道包Util类
 */

public class ChannelUtils {

    /**
     * 是否忽略版本更新
     *
     * @param con
     * @return
     */
    public static boolean isIgnoreUpdate(Context con) {
        String channelValue = getChannelValue(con, "isIgonreUpdate");
        // True only when the value is exactly "true"; a missing key or a read failure yields null
        // and so false.
        return "true".equals(channelValue) ? true : false;
    }

    /**
     *
     * 功能：根据渠道信息获取相应的值
     * @param con
     * @param channelName
     * @return
     */
    private static String getChannelValue(Context con, String channelName) {
        String channelValue = null;
        try {
            channelValue = WalleChannelReader.get(con, channelName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelValue;
    }

}
