/*
 * Collects small device and platform helpers for the tracking code: copying JSON properties with
 * dates turned into text, normalizing the manufacturer name, checking a runtime permission and the
 * overlay setting, resolving a display name for the SIM operator, and closing streams and HTTP
 * connections without throwing. The methods are static and independent of each other; the only
 * shared state is the date formatter and the operator table.
 */
package com.obdera.analytics.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description :设备工具类
 */
public class DeviceUtil {
    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so copyJson locks on this
     * instance around each use.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

    /**
     * 将source中的键值复制到dest，Date类型的值格式化为字符串
     */
    public static void copyJson(JSONObject source, JSONObject dest) throws JSONException {
        // Keys already present in dest are overwritten by the values from source.
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = source.get(key);
            if (value instanceof Date) {
                synchronized (DATE_FORMAT) {
                    // Dates become text in the pattern year-month-day
                    // hours:minutes:seconds.milliseconds, using the default locale.
                    dest.put(key, DATE_FORMAT.format((Date) value));
                }
            } else {
                dest.put(key, value);
            }
        }
    }

    public static String getManufacturer() {
        // A null manufacturer becomes UNKNOWN; otherwise surrounding whitespace is trimmed before
        // matching.
        String rawManufacturer = Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER.trim();
        try {
            if (!TextUtils.isEmpty(rawManufacturer)) {
                List<String> romList = new ArrayList<String>() {{
                    add("HUAWEI");
                    add("OPPO");
                    add("vivo");
                }};
                // A case-insensitive match returns the list's own spelling, so a value that
                // differs only in letter case is normalized to it. Anything else, including an
                // empty string, comes back as the trimmed original.
                for (String manu : romList) {
                    if (manu.equalsIgnoreCase(rawManufacturer)) {
                        return manu;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return rawManufacturer;
    }

    /**
     * 检查是否有该权限
     */
    public static boolean hasPermission(Context context,String permission) {
        // A missing permission is logged before false is returned.
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            TrackLogger.error("CdelAutoTrackUtil", "checkHasPermission--> miss permission:" + permission);
            return false;
        }
    }

    /**
     * API>=23时检查是否能够Overlay
     *
     * @return boolean
     */
    public static boolean canDrawOverlays(Context context) {
        // Settings.canDrawOverlays exists only from API 23, so earlier versions return true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else {
            return true;
        }
    }

    public static String getCarrierName(Context context) {
        boolean hasPermission = false;
        try {
            // Without READ_PHONE_STATE the method returns null without touching TelephonyManager;
            // a permission check that throws counts as not granted.
            hasPermission = hasPermission(context,Manifest.permission.READ_PHONE_STATE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (hasPermission) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    String networkOperator = telephonyManager.getSimOperator();
                    String carrier = null;
                    if (TextUtils.isEmpty(carrier)) {
                        // The fallback label is the fixed placeholder when the SIM is not ready,
                        // and otherwise the operator name the SIM reports.
                        if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                            carrier = "未知";
                        } else {
                            carrier = telephonyManager.getSimOperatorName();
                        }
                    }
                    // An empty operator code gives null even when a fallback label was found; a
                    // non-empty one is mapped through the operator table. Any exception also ends
                    // in null.
                    if (!TextUtils.isEmpty(networkOperator)) {
                        return mapCarrierName(networkOperator,carrier);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }


   /**
    * Keys are operator code strings as returned by getSimOperator; each maps to the display name
    * returned for that code.
    */
   private static final Map<String,String> OPERATOR_NAMES=new HashMap<String,String>(){
       {
           put("46000", "中国移动");
           put("46002", "中国移动");
           put("46007", "中国移动");
           put("46008", "中国移动");
           put("46001", "中国联通");
           put("46006", "中国联通");
           put("46009", "中国联通");
           put("46003", "中国电信");
           put("46005", "中国电信");
           put("46011", "中国电信");
           put("46004", "中国卫通");
           put("46020", "中国铁通");
       }
   };

    /**
     * Example: a code present in the table returns its table name whatever carrier holds, while an
     * unknown code returns carrier, which is either the placeholder or the SIM's own operator
     * name.
     */
    private static String mapCarrierName(String networkOperator,String carrier) {
        try {
            if (TextUtils.isEmpty(networkOperator)) {
                return carrier;
            }
            if (OPERATOR_NAMES.containsKey(networkOperator)) {
                return OPERATOR_NAMES.get(networkOperator);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return carrier;
    }

    /**
     * Close errors are printed and swallowed, so these helpers can be called from finally blocks
     * with null or half-opened resources.
     */
    public static void closeQuietly(OutputStream os) {
        if (os != null) {
            try {
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void closeQuietly(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void disconnectQuietly(HttpURLConnection con) {
        if (con != null) {
            try {
                con.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
