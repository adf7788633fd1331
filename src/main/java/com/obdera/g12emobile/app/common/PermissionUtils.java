/*
 * Requests storage and camera runtime permissions through PermissionRequester and reports the
 * outcome to a PermissionCallback. When a request is denied, the time is saved in UserSession2
 * under a per-permission key. For two days after that, calls skip the system prompt: they report
 * granted if the permission has since been allowed, or otherwise show a toast and open
 * PrivacySettingActivity. It also checks permissions against the application context and can open
 * a URL in an outside app.
 */
package com.obdera.g12emobile.app.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.dlpermison.permison.listener.PermissionListener;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.g12emobile.mine.set.privacy.ui.PrivacySettingActivity;
import com.pritaren.commonlib.utils.LogUtils;
import com.pritaren.commonlib.utils.ToastUtils;

/**
 * 功能：权限管理工具类
 */

public class PermissionUtils {

    /**
     * 通过申请存储权限执行相应的操作
     * @param activity
     */
    public static void requestStoragePermission(final Activity activity, final PermissionCallback permissionCallback) {

        if (activity == null){
            return;
        }

        // A stored value of 0 is treated as no recorded denial, so the request goes ahead.
        if (UserSession2.getInstance().getLong("GRANT_READ_AND_WRITE_UPDATE_TIME") != 0){
            // The window is 2*24*60*60*1000 = 172,800,000 ms, within int range. A denial one day
            // ago stays inside it, while a denial three days ago falls outside, so the prompt is
            // shown again.
            if (System.currentTimeMillis() - UserSession2.getInstance().getLong("GRANT_READ_AND_WRITE_UPDATE_TIME") < 2 * 24 * 60 * 60 * 1000){
                if (PermissionUtils.isAnyPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtils.showLong("请开启文件存储权限，再使用该功能");
                    PrivacySettingActivity.start(activity);
                } else if (permissionCallback != null) {
                    permissionCallback.onGranted();
                }
                return;
            }
        }

        PermissionRequester.request(activity, new PermissionListener() {
            @Override
            public void onGranted() {
                if (permissionCallback != null){
                    permissionCallback.onGranted();
                }
            }

            @Override
            public void onDenied() {
                if (permissionCallback != null){
                    permissionCallback.onDenied();
                }
                // Only a denial writes the timestamp (value first, key second), so a grant leaves
                // any older timestamp in place.
                UserSession2.getInstance().putLong(System.currentTimeMillis(), "GRANT_READ_AND_WRITE_UPDATE_TIME");
            }
        },"文件存储"+ activity.getString(R.string.permission_title),
                activity.getString(R.string.privacy_guide_permission_hint_WRITE_EXTERNAL_STORAGE),
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * 通过申请相机权限执行相应的操作
     * @param activity
     */
    public static void requestCameraPermission(final Activity activity,  final PermissionCallback permissionCallback) {

        if (activity == null){
            return;
        }

        // Same two-day flow as the storage request, under its own key, so a camera denial doesn't
        // hold back storage prompts.
        if (UserSession2.getInstance().getLong("GRANT_CAMERA_UPDATE_TIME") != 0){
            if (System.currentTimeMillis() - UserSession2.getInstance().getLong("GRANT_CAMERA_UPDATE_TIME") < 2 * 24 * 60 * 60 * 1000){
                if (PermissionUtils.isAnyPermissionDenied(Manifest.permission.CAMERA)) {
                    ToastUtils.showLong("请开启照相机权限，再使用该功能");
                    PrivacySettingActivity.start(activity);
                } else if (permissionCallback != null) {
                    permissionCallback.onGranted();
                }
                return;
            }
        }

        PermissionRequester.request(activity, new PermissionListener() {
            @Override
            public void onGranted() {
                if (permissionCallback != null){
                    permissionCallback.onGranted();
                }
            }

            @Override
            public void onDenied() {
                if (permissionCallback != null){
                    permissionCallback.onDenied();
                }

                UserSession2.getInstance().putLong(System.currentTimeMillis(), "GRANT_CAMERA_UPDATE_TIME");
            }
        }, "照相机"+ activity.getString(R.string.permission_title),
                activity.getString(R.string.privacy_guide_permission_hint_CAMERA),
                new String[]{
                        Manifest.permission.CAMERA});
    }

    /**
     * 是否拒绝权限
     * @return
     */
    public static boolean isAnyPermissionDenied(String... permissions) {

        // Stops at the first denied permission; with no arguments it returns false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(AppConfig2.getApplicationContext(), permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }

        return false;

    }

    /**
     * Subclasses must supply onGranted; onDenied does nothing unless overridden.
     */
    public abstract static class PermissionCallback {
        public abstract void onGranted();

        public void onDenied() {
        }
    }

    public static void openBrowser(Context ctx, String url) {
        // Same as CommonUtils.openBrowser, except that a null context or empty URL is logged
        // through LogUtils at info level.
        if (ctx == null || TextUtils.isEmpty(url)) {
            LogUtils.i("SplashActivitystartBrowerSys error! context:" + ctx + "  url:" + url);
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        ctx.startActivity(intent);
    }
}
