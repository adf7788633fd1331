// Stand-in for the QQ Connect SDK's entry point (com.tencent.tauth; not served by any registry).
// QQ sign-in and sharing need the QQ app, which is not on this device: isQQInstalled answers false,
// and login / shareToQQ report an error to the listener (on the main thread, as the SDK's results
// arrive later through the activity result). The static result hooks find no QQ result to handle.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    /** The code reported when the QQ app is missing. */
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    // kept as the SDK keeps them; nothing here reads them back
    private final String appId;
    private final Context context;
    private String accessToken;
    private String expiresIn;
    private String openId;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /** Hands an activity result to the SDK; there is never a QQ result here, so nothing is handled. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** Reads a QQ result out of an intent; there is never one here, so nothing is handled. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        reportQqMissing(listener);
        return -1;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportQqMissing(listener);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    private static void reportQqMissing(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
            }
        });
    }
}
