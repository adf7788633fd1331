/*
 * Hands activity results to the QQ SDK together with the shared listener, so share outcomes reach
 * EventBus subscribers. Each base activity calls it from onActivityResult.
 */
package com.obdera.baseui.share;

import android.content.Intent;

import com.tencent.tauth.Tencent;

/**
 * 这段可以放在Activity的OnactivityResult中
 */
public class ShareResultDispatcher {
    /**
     * QQ分享反馈回调 结果分发类
     */
    public static void dispatch(int requestCode, int resultCode, Intent data) {
        // 加入QQ分享的回调设置
        if (com.obdera.baseui.share.ShareListenerHolder.getInstance() == null) {
            return;
        }
        // Every result is passed here, whatever its request code.
        Tencent.onActivityResultData(requestCode, resultCode, data, com.obdera.baseui.share.ShareListenerHolder.getInstance());
        // QQ SDK 的请求码与结果码
        if (requestCode == 10100) {
            // Only for request code 10100 with result 10103, 10104 or 11103 is the data also
            // passed to handleResultData; every other result goes only through the call above.
            if (resultCode == 10103 || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, com.obdera.baseui.share.ShareListenerHolder.getInstance());
            }
        }
    }
}
