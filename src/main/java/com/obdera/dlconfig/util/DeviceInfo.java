/*
 * Gathers device and app facts from Android system services, Build constants, the package manager
 * and the app config, and joins them into a semicolon-separated user-agent string. getUserAgent is
 * the main consumer: it calls the version, model, device-id, app-key and screen-size helpers, then
 * escapes every character that is not printable ASCII. getDeviceId keeps the id held in PrefsStore
 * and the one kept by DeviceIdStore in step, and generates a new id when neither is usable. The
 * static prefix field should be set before getUserAgent runs, because an unset prefix is
 * concatenated as the text "null".
 */
package com.obdera.dlconfig.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.dlconfig.dlutil.PrefsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Deprecated
public class DeviceInfo {

    private static final String TAG = LogUtil.getTag(DeviceInfo.class);
    /**
     * Exact strings that isValidImei rejects; filled once by the static block below.
     */
    private static List<String> invalidImeis = new ArrayList<>();

    static {
        invalidImeis.add("358673013795895");
        invalidImeis.add("004999010640000");
        invalidImeis.add("00000000000000");
        invalidImeis.add("000000000000000");
    }

    /**
     * 获取设备网络Mac地址
     */
    public static String getWifiMacAddress(Context context) {
        // A null context gives an empty string instead of querying the wifi service.
        if (context != null) {
            // 获取wifi服务
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // 返回wifi mac地址
            return wifiManager.getConnectionInfo().getMacAddress();
        }
        return "";
    }

    /**
     * 获取设备厂商和型号
     */
    public static String getDeviceModel() {
        String model = Build.BRAND + Build.MODEL;
        return model;
    }

    /**
     * 获取设备Id，本地没有时生成一个并保存
     */
    public static String getDeviceId(Context context) {
        // The id in PrefsStore wins: when it is present, it is copied to DeviceIdStore if that
        // copy is missing or differs ignoring case, so both stores agree.
        String deviceId = PrefsStore.getInstance().getMid();
        if (StringUtil.isNotEmpty(deviceId)) {
            // A failure while syncing is only printed; the PrefsStore id is still returned.
            try {
                //与已保存的id比较，不一致时用app上的id更新
                String deviceId1 = DeviceIdStore.loadId(context);
                if (StringUtil.isNotEmpty(deviceId1)) {
                    if (!deviceId.equalsIgnoreCase(deviceId1)) {
                        DeviceIdStore.saveId(context, deviceId);
                    }
                } else {
                    //没读取到已保存的id也使用app上的更新
                    DeviceIdStore.saveId(context, deviceId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //先读取已保存的
            deviceId = DeviceIdStore.loadId(context);
            // A blank or garbled stored id is replaced by a newly generated one, which is saved; a
            // usable stored id instead marks the mid type as "FileId". In both cases the chosen id
            // is then cached.
            if (StringUtil.isBlank(deviceId) || StringUtil.isGarbled(deviceId)) {
                deviceId = DeviceIdStore.generateId(context);
                DeviceIdStore.saveId(context, deviceId);
            } else {
                PrefsStore.getInstance().setMidType("FileId");
            }
            DeviceIdStore.writeCache(deviceId);
        }
        if (StringUtil.isNotEmpty(deviceId)) {
            return deviceId;
        }
        // "1" is returned only when every source produced an empty id.
        return "1";
    }

    /**
     * An IMEI is rejected when it is blank, shorter than 10 characters (for example "12345"),
     * listed in invalidImeis, or judged garbled by StringUtil.isGarbled.
     */
    public static boolean isValidImei(String imei) {
        if (StringUtil.isBlank(imei)) {
            return false;
        }
        if (imei.length() < 10) {
            return false;
        }
        if (invalidImeis.contains(imei)) {
            return false;
        }
        if (StringUtil.isGarbled(imei)) {
            return false;
        }
        return true;
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        // Reads ANDROID_ID through the context's content resolver; a null context yields an empty
        // string.
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取用户的公共参数AppKey
     */
    public static String getAppKey() {
        // The app key comes from the COMMON_PARAMS config map; a missing or empty map yields "",
        // and a map without "appkey" yields null.
        Map<String, String> commonParams = (Map<String, String>) AppConfig2.getValue("COMMON_PARAMS");
        if (commonParams != null && commonParams.size() > 0)
            return commonParams.get("appkey");
        else
            return "";
    }

    /**
     * 用户代理中渠道信息的前缀
     */
    public static String prefix;

    /**
     * 获取客户端版本名称
     */
    public static String getVersionName(Context context) {
        // Both a null context and NameNotFoundException lead to the empty string below.
        if (context != null) {
            try {
                return context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 获取客户端版本号
     */
    public static int getVersionCode(Context context) {
        if (context != null) {
            try {
                return context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // -1 means the version code could not be read.
        return -1;
    }

    /**
     * 获取设备os版本号
     */
    public static String getOsVersion(Context context) {
        // The context is not used; the value comes only from Build.VERSION.RELEASE.
        return Build.VERSION.RELEASE;
    }

    /**
     * appname;os;设备号；系统版本号；客户端版本号；品牌；appkey；渠道
     */
    public static String getUserAgent() {
        Context context = AppConfig2.getApplicationContext();
        StringBuilder sb = new StringBuilder();
        StringBuffer sbf = new StringBuffer();
        try {
            String apptype = (String) AppConfig2.getValue("APP_NAME");
            String os = "Android";
            String appVersion = getVersionName(context);
            String brand = getDeviceModel();
            String ver = getOsVersion(context);
            String universalSign = getDeviceId(context);
            // Channel is prefix, then 7 for large screens or 1 otherwise, then the version name;
            // for example, prefix "abc" on a large screen with version "2.1" gives "abc_7_2.1".
            String channel = prefix + "_" + (isLargeScreen(context) ? "7" : "1") + "_" + getVersionName(context);
            sb.append(apptype);
            sb.append(";");
            sb.append(os);
            sb.append(";");
            sb.append(universalSign);
            sb.append(";");
            sb.append(ver);
            sb.append(";");
            sb.append(appVersion);
            sb.append(";");
            sb.append(brand);
            sb.append(";");
            sb.append("cdelapp_");
            sb.append(getAppKey());
            sb.append(";");
            sb.append(channel);
            int len = sb.length();
            for (int i = 0; i < len; i++) {
                char c = sb.charAt(i);
                if (c > 31 && c < 127) // 0-31控制字符，127删除键，所以转义
                    sbf.append(c);
                else
                    sbf.append(String.format("\\u%04x", (int) c)); // 转成\\uXXXX形式
            }
        } catch (Exception ex) {
            // An exception while gathering the fields stops the work before the escape loop, so
            // sbf stays empty and an empty string is returned.
            ex.printStackTrace();
        }
        return sbf.toString();
    }

    /**
     * 设备是不是kitkat之后版本
     *
     * @return true: kitkat之后的版本
     */
    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * 设备获取当前长度是大屏还是小屏
     */
    public static boolean isLargeScreen(Context context) {
        // Size classes are ordered values, so both large and xlarge layouts count as large here.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
