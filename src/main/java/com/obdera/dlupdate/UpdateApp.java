/*
 * Asks a server whether a newer build of the running app exists and, when one is offered, lets
 * UpdateAppManager show an update dialog. Callers set the optional force mode, click mode,
 * replacement log text, theme colour and top image before calling checkUpdate, which reads them
 * when building the manager and again inside the response parser. The request is signed with an
 * MD5 over the version name and current time. The anonymous UpdateCallback derives the update type
 * from the JSON reply and these settings, and results reach the caller through
 * UpdateStatusCallback.
 */
package com.obdera.dlupdate;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.dlconfig.util.TimeUtil;
import com.obdera.dlconfig.util.DeviceInfo;
import com.obdera.dlconfig.util.StringUtil;
import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.dlconfig.dlutil.PrefsStore;
import com.obdera.dlupdate.http.UpdateAppHttpManager;
import com.obdera.dlupdate.listener.ExceptionHandler;
import com.obdera.dlupdate.listener.IUpdateDialogFragmentListener;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateApp {

    /**
     * Held weakly so a pending request does not keep a closed activity alive; checkUpdate and the
     * toast callbacks re-check get() for null before using it.
     */
    private final WeakReference<FragmentActivity> activity;
    /**
     * When true, parseJson replaces the server's update type with "2", which marks the update as
     * mandatory.
     */
    private Boolean isForceUpdate = false; // 是否 强制更新
    /**
     * A non-empty value replaces the server's info text as the update log shown to the user.
     */
    private String content;
    /**
     * Zero means unset, so the default colour is used.
     */
    private int mThemeColor;
    /**
     * Zero means unset, so the bundled default image is used.
     */
    private int mTopPic;
    /**
     * When true, parseJson sets type "1" whenever the installed versionCode is below the server's
     * vercode, which also overrides a forced "2" in that case.
     */
    private boolean isClickUpdate = false;  // 点击版本号时默认更新
    /**
     * Only the value "setting" makes noNewApp show a toast.
     */
    private final String updateSource;

    public UpdateApp(FragmentActivity activity, String updateSource) {
        this.activity = new WeakReference<>(activity);
        this.updateSource = updateSource;
    }

    private Boolean getForceUpdate() {
        return isForceUpdate;
    }

    public void setForceUpdate(Boolean forceUpdate) {
        isForceUpdate = forceUpdate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private int getThemeColor() {
        return mThemeColor;
    }

    public void setThemeColor(int themeColor) {
        mThemeColor = themeColor;
    }

    private int getTopPic() {
        return mTopPic;
    }

    public void setTopPic(int topPic) {
        mTopPic = topPic;
    }

    public boolean isClickUpdate() {
        return isClickUpdate;
    }

    public void setClickUpdate(boolean clickUpdate) {
        isClickUpdate = clickUpdate;
    }

    public void checkUpdate(UpdateStatusCallback callback) {
        if(activity.get() != null) {
            // The same time string is both hashed into pkey and sent as the time parameter.
            final String time = TimeUtil.format(new Date());
            String uid = PrefsStore.getInstance().getUid();
            final String versionName = DeviceInfo.getVersionName(AppConfig2.getApplicationContext());
            final int versionCode = DeviceInfo.getVersionCode(AppConfig2.getApplicationContext());
            // pkey is the MD5 of the version name, the time string and a fixed suffix, joined in
            // that order.
            String pkey = Md5Util.md5(versionName + time + "eiiskdui");
            Map<String, String> params = new HashMap<>();
            params.put("appkey", DeviceInfo.getAppKey());
            params.put("pkey", pkey);
            params.put("time", time);
            params.put("uid", uid);
            params.put("appFlag", "1");
            // Sends the version name under the key versioncode; the numeric versionCode is kept
            // only for the click-mode comparison in parseJson.
            params.put("versioncode", versionName); // 当前主程序版本
            // The params are appended as a query string to the relative path and also passed to
            // the builder through setParams.
            String updateUrl = StringUtil.appendParams("/analysisApi/upgrade/constraintUpgradeNew.shtm", params);
            new UpdateAppManager.Builder()
                    .setActivity(activity.get())
                    .setHttpManager(new UpdateAppHttpManager())
                    .setUpdateUrl(updateUrl)
                    .handleException(new ExceptionHandler() {
                        @Override
                        public void onException(Exception e) {
                            e.printStackTrace();
                        }
                    })
                    .setParams(params)
                    .setTopPic(getTopPic() == 0 ? R.mipmap.lib_update_app_top_bg : getTopPic())
                    .setThemeColor(getThemeColor() == 0 ? 0xffffac5d : getThemeColor())
                    .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                        @Override
                        public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {
                            if(activity.get() != null) {
                                ToastUtil.showToast(activity.get().getApplicationContext(),
                                        activity.get().getApplicationContext().getString(R.string.update_app_ignore));
                            }
                            if(callback != null) {
                                callback.onUnNeedUpdate();
                            }
                        }

                        @Override
                        public void onUpdateNotifyDialogFailed(UpdateAppBean updateApp) {
                            if(activity.get() != null) {
                                ToastUtil.showToast(activity.get().getApplicationContext(),
                                        activity.get().getApplicationContext().getString(R.string.update_app_download_fail));
                            }
                            if(callback != null) {
                                callback.onUnNeedUpdate();
                            }
                        }
                    })
                    .build()
                    .checkNewApp(new UpdateCallback() {
                        @Override
                        protected UpdateAppBean parseJson(String json) {
                            UpdateAppBean updateApp = new UpdateAppBean();
                            // A null reply returns a bean with no fields set.
                            if(json != null) {
                                try {
                                    JSONObject object = new JSONObject(json);
                                    String name = object.optString("vername"); // App新版本vername
                                    String update = object.optString("update"); // 更新类型
                                    String info = object.optString("info"); // 更新日志
                                    String downloadPath = object.optString("Downloadpath"); // 下载路径
                                    int vercode = object.optInt("vercode"); // App新版本vercode
                                    if(getForceUpdate()){
                                        update = "2";
                                    }
                                    if(isClickUpdate()){
                                        if(versionCode < vercode){
                                            update = "1";
                                        }
                                    }
                                    // A missing "update" key yields an empty string, which is
                                    // treated as "0" (no update).
                                    if(StringUtil.isBlank(update)){
                                        update = "0";
                                    }
                                    String updateLog = info;
                                    if(!TextUtils.isEmpty(getContent())){
                                        updateLog = getContent();
                                    }
                                    updateApp.setUpdate(Integer.valueOf(update) == 0 ? "No" : "Yes")
                                            .setNewVersion(name)
                                            .setApkFileUrl(downloadPath)
                                            .setUpdateLog(updateLog)
                                            .setConstraint(2 == Integer.valueOf(update));
                                } catch (JSONException e) {
                                    // Only the JSONObject constructor can throw here, since the
                                    // opt getters don't, so malformed JSON also returns a bean
                                    // with nothing set.
                                    e.printStackTrace();
                                }
                            }
                            return updateApp;
                        }

                        @Override
                        protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                            // The dialog is requested before the caller is told an update is
                            // needed.
                            updateAppManager.showDialogFragment();
                            if (callback != null) {
                                callback.onNeedUpdate();
                            }
                        }

                        @Override
                        public void noNewApp(String json) {
                            if (callback != null) {
                                callback.onUnNeedUpdate();
                            }
                            // A toast appears only when the check came from the settings source,
                            // so silent checks stay quiet.
                            if("setting".equals(updateSource) && activity.get() != null) {
                                ToastUtil.showMessage(activity.get().getApplicationContext(),
                                        activity.get().getApplicationContext().getString(R.string.update_app_has_new));
                            }
                        }

                        // Both request hooks are left empty, so no progress indicator is shown
                        // around the request.
                        @Override
                        public void onRequestBefore() {
                        }

                        @Override
                        public void onRequestAfter() {
                        }
                    });
        }
    }
}
