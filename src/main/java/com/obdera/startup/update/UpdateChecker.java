/*
 * Runs UpdateApp's check once per call to check and turns its two outcomes into empty messages on
 * the given Handler, which delivers them on its own thread.
 */
package com.obdera.startup.update;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.obdera.dlupdate.UpdateApp;
import com.obdera.dlupdate.UpdateStatusCallback;

/**
 * 启动页升级检测：需要升级时发 7（停在升级提示），不需要、放弃或检测失败时发 8（继续启动流程）
 */
public class UpdateChecker {

    private final UpdateApp updateApp;
    private final Handler handler;

    public UpdateChecker(Context context, Handler handler, String updateSource) {
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        this.updateApp = new UpdateApp((FragmentActivity) context, updateSource);
        this.handler = handler;
    }

    public void check() {
        updateApp.checkUpdate(new UpdateStatusCallback() {
            @Override
            public void onNeedUpdate() {
                handler.sendEmptyMessage(7);
            }

            @Override
            public void onUnNeedUpdate() {
                handler.sendEmptyMessage(8);
            }
        });
    }
}
