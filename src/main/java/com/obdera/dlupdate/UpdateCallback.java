/*
 * Default response handler: turns the upgrade JSON into an UpdateAppBean, asks the manager to show
 * its dialog when a new version exists, and logs the raw reply otherwise. UpdateApp overrides each
 * of its methods.
 */
package com.obdera.dlupdate;

import com.obdera.dlconfig.core.log.ConfigLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCallback {

    private static final String TAG = "UpdateCallback";

    protected UpdateAppBean parseJson(String json){
        UpdateAppBean updateAppBean = new UpdateAppBean();
        try {
            JSONObject object = new JSONObject(json);
            String name = object.optString("vername");
            String update = object.optString("update"); // 更新类型
            String info = object.optString("info"); // 更新日志
            String downloadPath = object.optString("Downloadpath"); // 下载路径
            // An update value of 0 maps to "No" and any other number to "Yes", with 2 additionally
            // setting the constraint flag.
            updateAppBean.setUpdate(Integer.valueOf(update) == 0 ? "No" : "Yes")
                    .setNewVersion(name)
                    .setApkFileUrl(downloadPath)
                    .setUpdateLog(info)
                    .setConstraint(2 == Integer.valueOf(update));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return updateAppBean;
    }

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager){
        updateAppManager.showDialogFragment();
    }

    protected void noNewApp(String json){
        // When there is no new version, the raw reply is only logged under the UpdateCallback tag.
        ConfigLogger.info(TAG, json);
    }

    protected void onRequestBefore(){
    }

    protected void onRequestAfter(){

    }
}
