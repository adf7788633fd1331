/*
 * Static login helpers. logout resets both session stores, the saved users, the token request,
 * push and analytics state, and then posts tag_login_out. subscribePush tags push for a uid with
 * the app's version code. isQqAvailable and isWxAvailable require a configured app id and an
 * installed client.
 */
package com.obdera.g12emobile.login.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.dljpush.PushManager;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.util.PhoneUtil;
import com.obdera.g12emobile.analytics.AnalyticsManager;
import com.obdera.g12emobile.app.push.PushStore;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.g12emobile.login.model.db.LoginUserDao;
import com.obdera.startup.request.provider.TokenRequestProvider;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.HashSet;
import java.util.Set;

import org.simple.eventbus.EventBus;

public class LoginHelper {
    public static void logout() {
        // Empty strings, not nulls, mark the logged-out state in both UserSession and
        // UserSession2.
        UserSession.setAccessToken("");
        UserSession.setRefreshToken("");
        UserSession.setLoggedIn(false);
        UserSession2.getInstance().setUserNo("");
        UserSession2.getInstance().setUserName("");
        LoginUserDao.clearUsers();
        try {
            // The same constructor LoginPresenter2 calls with the uid at login, here given an
            // empty uid. A failure is printed and logout still continues.
            new TokenRequestProvider("", "1", BaseApplication.mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 注销要调用的推送，解绑推送标签，解除别名
        if (PushStore.getInstance().getPushStatus()) PushManager.getInstance().onStop(AppConfig2.getApplicationContext());
        Set<String> tags = new HashSet<>();
        PushManager.getInstance().setTags(BaseApplication.mContext, "", tags);
        PushManager.getInstance().setUid("");
        AnalyticsManager.getInstance().flush();
        // Posted last, after every piece of state above has been cleared.
        EventBus.getDefault().post(Integer.valueOf(1), "tag_login_out");
    }

    public static void subscribePush(String uid) {
        // A null or empty uid returns at once, so no tags are set.
        if (TextUtils.isEmpty(uid)) return;
        Set<String> tags = new HashSet<>();
        // Example: version code 57 gives the single tag "VersionCode_57".
        tags.add(String.format("VersionCode_%d", PhoneUtil.getVersionCode(AppConfig2.getApplicationContext())));
        PushManager.getInstance().setTags(AppConfig2.getApplicationContext(), uid, tags);
    }


    /**
     * 检测qq是否可用
     */
    public static boolean isQqAvailable(Context mContext) {
        if (mContext == null) {
            return false;
        }
        String appid = AppConfig2.getInstance().getConfig().getProperty("qqappid");
        // A missing qqappid property reports QQ unavailable without creating a Tencent instance.
        if (TextUtils.isEmpty(appid)) return false;
        Tencent mTencent = Tencent.createInstance(appid, mContext);
        if (mTencent == null) {
            return false;
        }
        return mTencent.isQQInstalled(mContext);
    }

    /**
     * 检测wx是否可用
     */
    public static boolean isWxAvailable(Context mContext) {
        String appid = AppConfig2.getInstance().getConfig().getProperty("wxappid");
        // A missing wxappid property reports unavailable before any IWXAPI is created.
        if (TextUtils.isEmpty(appid)) return false;
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, appid);
        if (iwxapi != null) {
            // Requires the client to be installed and its supported API value to be at least the
            // given constant.
            return iwxapi.isWXAppInstalled() && iwxapi.getWXAppSupportAPI() >= 0x22000001;
        }
        return false;
    }
}
