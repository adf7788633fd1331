package com.obdera.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Shares a web page to a QQ chat. The app id and the Tencent instance are kept for the whole app.
 */
public class QqShareHelper {

    public static String appId;
    public static Tencent tencent;

    private final Activity activity;

    public QqShareHelper(Activity activity, String appId) {
        this.activity = activity;
        QqShareHelper.appId = appId;
    }

    public void shareToQq(String title, String summary, String targetUrl, String imageUrl, String appName, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", appName);
        tencent.shareToQQ(activity, params, listener);
    }
}
