/*
 * Collects device, app and SIM details for request parameters and the User-Agent string. Most
 * results are cached in static fields that start empty, or at -1, and are filled on the first
 * successful lookup, so later calls skip the system APIs. Getting the device id takes the most
 * steps. getDeviceId2 prefers the id held by FramePreferences. Failing that, it reads the id from
 * a /device file on external storage, and failing that, it resolves one from the IMEI, Android ID
 * or MAC address, in that order. It keeps preferences and the file in step and returns the id
 * URL-safe encoded. isGarbageText and isValidDeviceId screen the ids read from preferences, the
 * file and the device.
 */
package com.obdera.framework.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.dlconfig.core.log.ConfigLogger;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.FramePreferences;
import com.obdera.framework.crypto.UrlSafeEncoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.Character.UnicodeBlock;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtil {

    private static String TAG = "PhoneUtil";
    /**
     * Device ids that isValidDeviceId rejects outright, even though they are long enough and are
     * not garbage text.
     */
    private static List<String> invalidDeviceIds = new ArrayList<>();
    static {
        invalidDeviceIds.add("358673013795895");
        invalidDeviceIds.add("004999010640000");
        invalidDeviceIds.add("00000000000000");
        invalidDeviceIds.add("000000000000000");
    }
    /**
     * -1 means not yet read. getVersionCode returns the cached value only once it is positive, so
     * a failed lookup is retried on the next call.
     */
    private static int versionCode = -1;
    /**
     * 应用版本名称
     */
    private static String versionName;
    /**
     * keyandversion
     */
    private static String appKeyAndVersion = "";
    /**
     * 设备ID
     */
    private static String deviceId = "";
    /**
     * Android ID
     */
    private static String androidId = "";
    /**
     * mac address
     */
    private static String macAddress = "";
    /**
     * 设备号
     */
    private static String deviceCode = "";
    /**
     * 设备型号
     */
    private static String deviceModel = "";
    /**
     * 系统版本
     */
    private static String osVersion = "";
    /**
     * 应用名
     */
    private static String appName = "";
    /**
     * 设备品牌和型号
     */
    private static String deviceBrandModel = "";
    /**
     * Filled by getAppKey. getAppKeyAndVersion reads it directly and skips the lookup when it is
     * already set.
     */
    private static String appKey;

    /**
     * 取得版本号
     */
    public static int getVersionCode(Context context) {
        // Returns -1 when the context is null or the package lookup fails and nothing was cached
        // earlier.
        if (versionCode > 0) {
            return versionCode;
        } else {
            if (context != null) {
                try {
                    PackageManager manager = context.getApplicationContext()
                            .getPackageManager();
                    PackageInfo info = manager.getPackageInfo(
                            context.getPackageName(), 0);
                    versionCode = info.versionCode;
                } catch (NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return versionCode;
    }

    /**
     * 取得版本名
     */
    public static String getVersionName(Context context) {
        // A null context returns whatever is cached, which is null before the first successful
        // lookup.
        if (TextUtils.isEmpty(versionName) && context != null) {
            try {
                PackageManager manager = context.getApplicationContext()
                        .getPackageManager();
                PackageInfo info = manager.getPackageInfo(
                        context.getPackageName(), 0);
                versionName = TextUtil.trim(info.versionName);
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    /**
     * 获取Mac地址
     */

    public static String getMacAddress2(Context context) {
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }
        // Only a non-empty MAC short-circuits later calls. A null context returns an empty string
        // and leaves the cache untouched.
        if (context != null) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
        } else {
            return "";
        }

        return macAddress;
    }

    /**
     * 取得手机的分辨率（宽）
     */
    public static int getScreenWidth(Context context) {
        // Not cached: each call reads the application's current display metrics.
        return context.getApplicationContext().getResources()
                .getDisplayMetrics().widthPixels;
    }

    /**
     * 取得手机的分辨率（高）
     */
    public static int getScreenHeight(Context context) {
        return context.getApplicationContext().getResources()
                .getDisplayMetrics().heightPixels;
    }

    /**
     * 获取Android id
     */
    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        androidId = Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return androidId;
    }

    public static boolean isValidDeviceId(String deviceId) {
        // Example: a 15-digit id passes unless it is one of the listed invalid ids, while "12345"
        // fails the check for at least 10 characters.
        if (TextUtil.isBlank(deviceId))
            return false;
        if (deviceId.length() < 10)
            return false;
        if (invalidDeviceIds.contains(deviceId))
            return false;
        if (isGarbageText(deviceId)){
            return false;
        }
        return true;
    }

    public static boolean isCjkChar(char c) {
        // Besides ideographs, this accepts general punctuation, CJK punctuation and
        // half/full-width forms, so isGarbageText does not count any of them as garbage.
        UnicodeBlock ub = UnicodeBlock.of(c);
        return (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == UnicodeBlock.GENERAL_PUNCTUATION
                || ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS);
    }

    public static boolean isGarbageText(String text) {
        try {
            // Blank input counts as garbage, and so does any exception thrown below.
            if (TextUtil.isBlank(text))
                return true;
            String regEx="\\s*|t*|r*|n*";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(text);

            text = m.replaceAll("");
            // Punctuation characters (Unicode category P) are dropped before counting, so they
            // never add to the garbage ratio.
            text = text.replaceAll("\\p{P}","");
            text = text.trim();

            char[]charText = text.toCharArray();
            float total = charText.length;
            float garbageLength = 0;
            for (int i = 0; i < charText.length; i++) {
                char c = charText[i];
                // Counts characters that are neither letters nor digits and are not in a block
                // that isCjkChar accepts. Symbols such as $ or + land here.
                if (!Character.isLetterOrDigit(c) && !isCjkChar(c)) {
                    garbageLength++;
                }
            }
            float ratio = garbageLength/total;
            // More than 40% garbage marks the text invalid. "ab$$$" gives 3/5 = 0.6 and returns
            // true, while "ab12$" gives 1/5 = 0.2 and returns false. If nothing remains after
            // stripping, 0/0 is NaN, the comparison is false and the method returns false.
            if (ratio > 0.4){
                return true;
            }else{
                return false;
            }
        } catch (Exception ex) {
            ConfigLogger.log(TAG,(ex.toString()));
        }
        return true;
    }



    /**
     * 获取设备型号.
     *
     * @return 设备型号
     */
    public static String getDeviceModel() {
        if (!TextUtils.isEmpty(deviceModel)) {
            return deviceModel;
        }
        // Avoids repeating the brand when the model already contains the brand name. Otherwise
        // brand and model are joined with a space.
        if (Build.MODEL.contains(Build.BRAND)) {
            deviceModel = Build.MODEL;
        } else {
            deviceModel = Build.BRAND + " " + Build.MODEL;
        }
        return deviceModel;
    }

    /**
     * @return String
     * @Description: 获取操作系统版本号
     */
    public static String getOsVersion() {
        if (!TextUtils.isEmpty(osVersion)) {
            return osVersion;
        }
        osVersion = android.os.Build.VERSION.RELEASE;
        return osVersion;
    }


    /**
     * 方法描述：增加dibas参数
     *
     * @param control 为true时dibas参数置空
     */
    public static void addDeviceIdParam(Context context,
                                        Map<String, String> paramMap, boolean control) {
        // A null context or map leaves the map unchanged. Otherwise the key dibas is present
        // afterwards on both branches.
        if (context == null || paramMap == null) {
            return;
        }
        if (control) {
            paramMap.put("dibas", "");
        } else {
            // On its first call, getDeviceId2 may read or write external storage and preferences.
            paramMap.put("dibas", getDeviceId2(context));
        }
    }

    public static String getDeviceId2(Context context) {
        // The in-memory value has already been URL-safe encoded at the end of an earlier call,
        // while preferences and the file keep the raw id.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = getCachedDeviceId();
        if (TextUtil.isNotBlank(deviceId)) {
            // cache存在，比较File内容跟cache内容，不同则保存到File
            try {
                // The file is rewritten only when it has no usable id or its id differs, ignoring
                // case, from the preference value. Any exception is logged and the preference
                // value is still used.
                String storedDeviceId = readDeviceIdFromFile(context);
                if (TextUtil.isNotBlank(storedDeviceId)) {
                    if (!deviceId.equalsIgnoreCase(storedDeviceId)) {
                        // 将 deviceId 存入文件
                        saveDeviceIdToFile(context, deviceId);
                    }
                } else {
                    // 将 deviceId 存入文件
                    saveDeviceIdToFile(context, deviceId);
                }
            } catch (Exception ex) {
                ConfigLogger.log(TAG, ex.toString());
            }
        } else {
            // With no usable preference value, the file is the second source.
            deviceId = readDeviceIdFromFile(context);
            // Blank or garbage file content triggers a fresh resolve. A usable file value is
            // tagged FileId as its source type.
            if (TextUtil.isBlank(deviceId) || isGarbageText(deviceId)) {
                // 未保存到file，重新获取
                deviceId = resolveDeviceId(context);
                // 将 deviceId 存入文件
                saveDeviceIdToFile(context, deviceId);
            } else {
                FramePreferences.getInstance().saveMidType("FileId");
            }
            // Both paths of this branch end by passing the raw id to saveMid, so a later
            // getCachedDeviceId can find it.
            cacheDeviceId(deviceId);
        }

        if (TextUtil.isNotBlank(deviceId)) {
            // Encoding happens once per process: the encoded value is stored in deviceId, and the
            // early return at the top hands it back unchanged.
            deviceId = UrlSafeEncoder.encode(deviceId);
            return deviceId;
        }else{
            return "1";
        }
    }

    /**
     * Tries the sources in order and returns the first acceptable one, recording its kind with
     * saveMidType. The IMEI comes first; it needs READ_PHONE_STATE and must pass isValidDeviceId.
     * The Android ID comes next, then the Wi-Fi MAC. Each try has its own catch, so a failure
     * falls through to the next source.
     */
    private static String resolveDeviceId(Context context) {
        try {
            if ((ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE))
                    == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(
                        Context.TELEPHONY_SERVICE);
                String id = tm.getDeviceId();
                if (isValidDeviceId(id)){
                    FramePreferences.getInstance().saveMidType("DeviceId");
                    return id;
                }
            }
        } catch (Exception ex) {
            ConfigLogger.log("ReadDeviceIdFromDevice",(ex.toString()));
        }
        try {
            String id = getAndroidId(context);
            if (TextUtil.isNotBlank(id)&& !isGarbageText(id))
            {
                FramePreferences.getInstance().saveMidType("AndroidId");
                return id;
            }
        } catch (Exception ex) {
            ConfigLogger.log("ReadDeviceIdFromDevice",ex.toString());
        }
        try {
            String id = getMacAddress2(context);
            if (TextUtil.isNotBlank(id) && !isGarbageText(id)) {
                FramePreferences.getInstance().saveMidType("MacId");
                return id;
            }
        } catch (Exception ex) {
            ConfigLogger.log("ReadDeviceIdFromDevice",ex.toString());
        }

        // When every source fails, "1" is returned. getDeviceId2 then stores it like any real id,
        // and since "1" passes isGarbageText it is accepted when read back.
        return "1";
    }

    private static String getCachedDeviceId() {
        String id = FramePreferences.getInstance().getMid();
        // A preference value counts only if it is non-blank and not garbage. Otherwise the empty
        // string makes getDeviceId2 fall back to the file.
        if (TextUtil.isNotBlank(id) && !isGarbageText(id)) {
            return id;
        }
        return "";
    }

    private static String readDeviceIdFromFile(Context context) {

        if(context==null){
            return "";
        }
        String deviceId = "";
        // Without WRITE_EXTERNAL_STORAGE, or when the file does not exist, the result is the empty
        // string.
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                == PackageManager.PERMISSION_GRANTED) {
            String deviceFilePath =
                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/device";
            File file = new File(deviceFilePath);
            if (file.exists()) {
                FileInputStream in;//创建相应的文件输入流
                try {
                    in = new FileInputStream(file);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    try {
                        // Only the first line of the file is used as the id.
                        deviceId = reader.readLine();
                        reader.close();
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (TextUtil.isBlank(deviceId) || isGarbageText(deviceId)) {
                        // 文件内容无效
                        deviceId = "";
                    }
                } catch (FileNotFoundException e) {
                    ConfigLogger.log("ReadDeviceIdFromFile",e.toString());
                }
            }
        }
        return deviceId;
    }

    private static void saveDeviceIdToFile(Context context, String deviceId) {
        if (context == null) {
            return;
        }
        // Empty ids are never written, so an empty value cannot overwrite a stored one.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        String deviceFilePath =
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/device";
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                == PackageManager.PERMISSION_GRANTED) {
            // Nothing is written when the permission is missing, and this method gives no sign of
            // whether the write happened.
            FileUtil.write(deviceFilePath, deviceId, "");
        }
    }

    private static void cacheDeviceId(String deviceId) {

        // Stores the raw, unencoded id.
        FramePreferences.getInstance().saveMid(deviceId);
    }

    /**
     * @return String
     * @Description: 获取设备品牌型号(MI 2SC)
     */
    public static String getDeviceBrandModel(Context context) {
        if (!TextUtils.isEmpty(deviceBrandModel)) {
            return deviceBrandModel;
        }
        // Brand and model are joined with no separator, unlike getDeviceModel: brand "Foo" with
        // model "Z9" gives "FooZ9". The context is not used.
        deviceBrandModel = Build.BRAND + Build.MODEL;
        return deviceBrandModel;
    }

    /**
     * 方法描述：获取系统版本
     */
    public static String getSystemVersion(Context context) {
        String systemVersion = getOsVersion();
        return systemVersion;
    }

    /**
     * 方法描述：屏幕分辨率
     */
    public static String getScreenResolution(Context context) {
        // Width and height in pixels joined by *, for example "1080*2340".
        return getScreenWidth(context) + "*" + getScreenHeight(context);
    }

    /**
     * 方法描述：运营商名
     */
    public static String getCarrierName(Context context) {
        String operator = "未知";
        TelephonyManager iPhoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Compares the SIM operator code (MCC plus MNC) against a few fixed values. Any other
        // code, or a null code, keeps the default label.
        String code = iPhoneManager.getSimOperator();
        if (code != null) {
            if (code.equals("46000") || code.equals("46002") || code.equals("46007")) {
                // "中国移动"
                operator = "中国移动";
            } else if (code.equals("46001")) {
                // "中国联通"
                operator = "中国联通";
            } else if (code.equals("46003")) {
                // "中国电信"
                operator = "中国电信";
            }
        }
        return operator;
    }

    public static String getAppKey(Context context) {
        // Cached once non-empty. The properties value "appkey" wins, and the manifest meta-data
        // APPKEY is read only when that value is missing or blank.
        if (TextUtils.isEmpty(appKey)) {

            Properties props = AppConfig2.getInstance().getProperties();

            if (props != null) {
                //1.优先使用properties配置
                appKey = TextUtil.trim(props.getProperty("appkey"));
                if (TextUtil.isNotBlank(appKey)) {
                    return appKey;
                }
            }
            //2.使用manifest的AppKey
            try {
                PackageManager pm = context.getApplicationContext().getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = appInfo.metaData;
                // If the manifest has no meta-data, bundle is null and this call throws. The
                // exception is caught, so appKey keeps whatever the properties step left.
                appKey = TextUtil.trim(bundle.getString("APPKEY"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appKey;
    }

    public static String getAppKeyAndVersion() {
        // The result has the form "key|versionName", for example "k1|2.3.0". It is cached once
        // built, but the empty-string return below is not cached, so a later call tries again.
        if (!TextUtils.isEmpty(appKeyAndVersion)) {
            return appKeyAndVersion;
        }

        if (TextUtils.isEmpty(appKey)) {
            // Uses the application-wide context from BaseVolleyApplication because this method
            // takes none.
            appKey = PhoneUtil.getAppKey(BaseVolleyApplication.mContext);
        }

        if (TextUtils.isEmpty(appKey)) {
            return "";
        }
        try {
            String versionName = PhoneUtil.getVersionName(BaseVolleyApplication.mContext);
            appKeyAndVersion = appKey + "|" + versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appKeyAndVersion;
    }

    public static String getDeviceIdentity(Context context) {
        return AppInfoUtil.getDeviceIdentity(context);
    }


    public static String getDeviceToken(Context context) {
       return AppInfoUtil.getDeviceToken(context);
    }

    /**
     * 获取友盟的AppKey
     */
    public static String getUmengAppKey(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns the UMENG_APPKEY meta-data string, or null when the package is not found. An
            // absent meta-data bundle makes this line throw a NullPointerException, which is not
            // caught here.
            return appInfo.metaData.getString("UMENG_APPKEY");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取诸葛IO的AppKey
     */
    public static String getZhugeAppKey(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Same lookup as getUmengAppKey, but for ZHUGE_APPKEY.
            return appInfo.metaData.getString("ZHUGE_APPKEY");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getUserAgent(Context context) {
        // Builds a semicolon-separated string of
        // appName;Android;deviceId;osVersion;versionName;brandModel;cdelapp_<appKey>;<domain_flag>_<terminalType>_<versionName>,
        // for example "App;Android;abc;12;2.3.0;FooZ9;cdelapp_k1;f1_1_2.3.0".
        StringBuilder agent = new StringBuilder();
        try {
            String appName = BaseVolleyApplication.appName;
            String versionName = getVersionName(context);
            String phoneModel = getDeviceBrandModel(context);
            String osVersion = getSystemVersion(context);
            // On its first call, getDeviceId2 may store the id as a side effect.
            String deviceId = getDeviceId2(context);

            // If AppConfig2 returns no properties, this line throws. The catch then returns an
            // empty string, because nothing has been appended yet.
            String domain_flag = AppConfig2.getInstance().getProperties().getProperty("domain_flag");
            // The terminal type is "7" when isTablet says so, and "1" otherwise.
            String terminalType = "1";
            if (isTablet(context)) {
                terminalType = "7";
            }
            String tmp = domain_flag + "_" + terminalType + "_" + getVersionName(context);

            agent.append(appName);
            agent.append(";");
            agent.append("Android");
            agent.append(";");
            agent.append(deviceId);
            agent.append(";");
            agent.append(osVersion);
            agent.append(";");
            agent.append(versionName);
            agent.append(";");
            agent.append(phoneModel);
            agent.append(";");
            agent.append("cdelapp_");
            agent.append(getAppKey(context));
            agent.append(";");
            agent.append(tmp);

        } catch (Exception e) {
            e.printStackTrace();
            ConfigLogger.log("PhoneUtil --->getUserAgent",(e.toString()));
        }

        return agent.toString();
    }

    /**
     * @return boolean 返回类型
     * @Title isTablet
     * @Function 判断是否为平板
     */
    public static boolean isTablet(Context context) {
        Configuration cfg = context.getResources().getConfiguration();
        // Large and extra-large screen size buckets count as tablets; small and normal ones do
        // not.
        return (cfg.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
