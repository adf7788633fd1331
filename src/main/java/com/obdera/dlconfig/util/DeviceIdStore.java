/*
 * Keeps a device id in two places. One is a file named device at the external storage root, read
 * and written only while WRITE_EXTERNAL_STORAGE is granted. The other is the PrefsStore cache.
 * generateId records in PrefsStore whether the new id came from the Android Id or a UUID.
 * writeCache stores the id. These calls are independent, so the caller sets their order.
 */
package com.obdera.dlconfig.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.obdera.dlconfig.dlutil.PrefsStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

/**
 * 设备Id的保存：外部存储根目录下的device文件（卸载后仍保留），以及应用内缓存
 */
public class DeviceIdStore {

    private static File getIdFile() {
        return new File(Environment.getExternalStorageDirectory(), "device");
    }

    private static boolean canUseStorage(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 读取device文件第一行，没有权限或文件时返回""
     */
    public static String loadId(Context context) {
        File file = getIdFile();
        if (!canUseStorage(context) || !file.isFile()) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String id = reader.readLine();
            // Only the first line is read, and it is trimmed, so a trailing newline or spaces do
            // not change the id.
            return id == null ? "" : id.trim();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void saveId(Context context, String deviceId) {
        // A blank id is never written. FileWriter replaces any earlier contents instead of
        // appending.
        if (!canUseStorage(context) || StringUtil.isBlank(deviceId)) {
            return;
        }
        try (FileWriter writer = new FileWriter(getIdFile())) {
            writer.write(deviceId);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 新设备Id：优先Android Id，取不到时用随机UUID
     */
    public static String generateId(Context context) {
        String androidId = DeviceInfo.getAndroidId(context);
        // An Android Id that is empty, or that isGarbled rejects, falls back to a random UUID.
        if (StringUtil.isNotEmpty(androidId) && !StringUtil.isGarbled(androidId)) {
            PrefsStore.getInstance().setMidType("AndroidId");
            return androidId;
        }
        PrefsStore.getInstance().setMidType("UUID");
        return UUID.randomUUID().toString();
    }

    public static void writeCache(String deviceId) {
        PrefsStore.getInstance().setMid(deviceId);
    }
}
