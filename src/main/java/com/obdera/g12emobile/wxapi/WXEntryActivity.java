/*
 * Receives callbacks from the WeChat SDK. onCreate and onNewIntent hand the incoming intent to an
 * IWXAPI built from the "wxappid" property, and the SDK then calls onReq or onResp. Share
 * responses post a ShareEvent on EventBus under "JS_SHARE". Other responses notify observers of
 * callbackUri and post the login code, or an empty string on failure, under "wx_login_code", and
 * then the activity finishes. On API 26 the platform throws when a translucent or floating
 * activity requests a fixed orientation, so for such windows the orientation is cleared through
 * reflection and later orientation requests are ignored.
 */
package com.obdera.g12emobile.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.obdera.baseui.share.ShareEvent;
import com.obdera.framework.log.Logger;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.util.ToastUtil;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.common.CommonUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.simple.eventbus.EventBus;

/**
 * 功能：    微信回调Activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    //回调的uri
    public static Uri callbackUri = Uri.parse("content://g12eProvider/observer/wxcallback");

    /**
     * 微信Api
     */
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle arg0) {
        try {
            // 8.0 上透明或浮动窗口时，重置屏幕方向设置
            if (Build.VERSION.SDK_INT == 26) {
                if (isTranslucent()) {
                    // Runs before super.onCreate so the orientation is already cleared when the
                    // platform checks it there.
                    fixOrientation();
                }
            }

            super.onCreate(arg0);
            // 获取微信登陆api，并注册
            if (wxApi == null) {
                // Created and registered once per instance; onNewIntent reuses the same API
                // object.
                wxApi = WXAPIFactory.createWXAPI(this,
                        AppConfig2.getInstance().getProperties().getProperty("wxappid"), false);
                wxApi.registerApp(AppConfig2.getInstance().getProperties().getProperty("wxappid"));
            }
            // handleIntent parses the intent and calls onReq or onResp on this activity; its
            // boolean result is only logged.
            boolean handlerResult = wxApi.handleIntent(getIntent(), this);
            Logger.i("WXEntryActivity", "handlerResult:" + handlerResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the hidden Window styleable array and asks ActivityInfo.isTranslucentOrFloating
     * whether the current theme is translucent or floating; any reflection failure yields false.
     */
    private boolean isTranslucent() {
        boolean isTranslucent = false;
        try {
            int[] R_styleable_Window = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            TypedArray array = obtainStyledAttributes(R_styleable_Window);
            Class clazzActivityInfo = ActivityInfo.class;
            Method m = clazzActivityInfo.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // A null receiver works because the target method is static.
            isTranslucent = (boolean) m.invoke(null, array);
            array.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucent;
    }

    /**
     * Sets the activity's private ActivityInfo.screenOrientation to -1, the unspecified
     * orientation, so the platform sees no fixed orientation; returns whether the reflection
     * succeeded.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            // On API 26 a translucent or floating activity drops every orientation request, so a
            // later call cannot bring back a fixed orientation.
            if (Build.VERSION.SDK_INT == 26) {
                if (isTranslucent()) {
                    return;
                }
            }
            super.setRequestedOrientation(requestedOrientation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Only show-message requests are handled. Other request types just close the activity.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            handleShowMessage((ShowMessageFromWX.Req) baseReq);
        } else {
            finish();
        }
    }

    private void handleShowMessage(ShowMessageFromWX.Req request) {
        // Only a WXAppExtendObject with non-empty extInfo opens a page. The activity finishes
        // in every case.
        WXAppExtendObject appExtendObject = request.message.mediaObject instanceof WXAppExtendObject
                ? (WXAppExtendObject) request.message.mediaObject : null;
        if (appExtendObject == null || TextUtils.isEmpty(appExtendObject.extInfo)) {
            finish();
            return;
        }
        CommonUtils.openWebPage(this, appExtendObject.extInfo);
        finish();
    }

    /**
     * Share responses post their event and finish without touching callbackUri; every other
     * response is handled as a login response.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        //分享结果
        if (baseResp instanceof SendMessageToWX.Resp) {
            // Only send failure and success post an event; cancellation and other codes post
            // nothing before finishing.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_SENT_FAILED://发送失败
                    EventBus.getDefault().post(new ShareEvent("1","0"), "JS_SHARE");
                    break;
                case BaseResp.ErrCode.ERR_OK://分享成功
                    EventBus.getDefault().post(new ShareEvent("1", "1"), "JS_SHARE");
                    break;
            }
            finish();
            return;
        }
        // Observers of callbackUri are notified whatever the error code.
        getContentResolver().notifyChange(callbackUri, null);
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                try {
                    // The cast expects an auth response; if it fails, the exception is caught and
                    // no code is posted.
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    final String code = resp.code;
                    EventBus.getDefault().post(code, "wx_login_code");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: //取消
                // Cancelling shows a toast and posts nothing, so listeners on "wx_login_code"
                // receive no event.
                ToastUtil.showMessage(AppConfig2.getContext(), getResources().getString(R.string.wx_login_cancel));
                break;
            default:
                // Other errors post an empty string under the same tag a real code uses.
                EventBus.getDefault().post("", "wx_login_code");
                break;
        }
        Logger.d("WXEntryActivity--微信回调消息", "code" + baseResp.errCode + "result0");
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // setIntent makes later getIntent calls return this newer intent.
            setIntent(intent);
            // Sends the new intent through the same handlers as onCreate when this activity
            // instance is reused.
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
