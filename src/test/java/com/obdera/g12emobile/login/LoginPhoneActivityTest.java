/*
 * Covers sign-in from the phone login screen. One test logs in with an SMS code and checks the
 * started MainActivity, the session, the stored LoginUser and the device-token uploads. Another
 * shows that an unticked agreement, a wrong code and an expired code each keep the user out. The
 * third registers a WeChat package so the SDK will launch it, sees QQ reported as missing, and
 * delivers a WeChat auth answer to WXEntryActivity as WeChat would. It then completes the new
 * account by binding a phone, after which the backend links the WeChat union id to that user.
 */
package com.obdera.g12emobile.login;

import static com.obdera.g12emobile.login.LoginScreens.awaitCalls;
import static com.obdera.g12emobile.login.LoginScreens.open;
import static com.obdera.g12emobile.login.LoginScreens.openPhoneLogin;
import static com.obdera.g12emobile.login.LoginScreens.requestSms;
import static com.obdera.g12emobile.login.LoginScreens.started;
import static com.obdera.g12emobile.login.LoginScreens.tap;
import static com.obdera.g12emobile.login.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.CheckBox;

import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.MainActivity;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.g12emobile.login.entities.LoginUser;
import com.obdera.g12emobile.login.model.db.LoginUserDao;
import com.obdera.g12emobile.login.view.activities.LoginBindActivity;
import com.obdera.g12emobile.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import g12e.backend.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Log in by phone and SMS code, log in with WeChat (or QQ), from LoginMainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {

    /** teacher01's phone */
    private static final String PHONE = "13800000001";

    @Test
    public void smsCodeLoginOpensMainWithTheSessionSavedAndTheDeviceRegistered() {
        Activity phoneLogin = openPhoneLogin();
        // requestSms returns the code the backend issued, so it can be typed straight in.
        type(phoneLogin, R.id.edt_verfication, requestSms(phoneLogin, PHONE));
        agree(phoneLogin);
        tap(phoneLogin, R.id.tv_login_or_register);

        started(MainActivity.class);
        assertTrue(phoneLogin.isFinishing());
        assertTrue(UserSession.isLoggedIn());
        assertEquals("10001", UserSession.getUserNo());
        assertEquals(PHONE, UserSession2.getInstance().getPhone());
        LoginUser.ResultBean saved = LoginUserDao.queryUser("10001");
        // Login type 0 with the phone as union id is what an SMS login stores; the WeChat test
        // below expects type 2 with the WeChat union id.
        assertEquals("0", saved.getLoginType());
        assertEquals(PHONE, saved.getUnionID());
        // the start's upload for no one (SplashActivity logs out an empty session), then this user's
        awaitCalls("/analysisApi/uploadToken.shtm", 2);
        assertEquals(Arrays.asList("", "10001"), Harness.backend().state().deviceUploads);
    }

    @Test
    public void untickedAgreementWrongCodeAndExpiredCodeKeepTheUserOut() {
        Activity phoneLogin = openPhoneLogin();
        String code = requestSms(phoneLogin, PHONE);
        type(phoneLogin, R.id.edt_verfication, code);
        tap(phoneLogin, R.id.tv_login_or_register);
        assertEquals(phoneLogin.getString(R.string.login_agree_str), ShadowToast.getTextOfLatestToast());
        // No registMobile request shows the agreement check stops the login in the app.
        assertTrue(Harness.backend().calls("/g12eLogin/login/registMobile").isEmpty());

        agree(phoneLogin);
        // Picks a six-digit code that always differs from the issued one.
        type(phoneLogin, R.id.edt_verfication, code.equals("000000") ? "111111" : "000000");
        tap(phoneLogin, R.id.tv_login_or_register);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // Moves the recorded send time back six minutes, past the code's lifetime, so the original
        // code is now refused as expired; computeIfPresent leaves the map alone if no send was
        // recorded.
        Harness.backend().state().smsSentAt.computeIfPresent(PHONE, (phone, sentAt) -> sentAt - 6 * 60 * 1000);
        type(phoneLogin, R.id.edt_verfication, code);
        tap(phoneLogin, R.id.tv_login_or_register);
        assertEquals("验证码已过期，请重新获取", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn());
        // The screen stays open for another attempt.
        assertFalse(phoneLogin.isFinishing());
    }

    @Test
    public void weChatLoginOfANewAccountBindsAPhoneThenOpensMain() throws Exception {
        installWeChat();
        Activity phoneLogin = openPhoneLogin();
        agree(phoneLogin);
        tap(phoneLogin, R.id.iv_qq);
        // Only WeChat is registered, so the QQ button shows the not-installed message.
        assertEquals(phoneLogin.getString(R.string.login_un_install_qq), ShadowToast.getTextOfLatestToast());

        tap(phoneLogin, R.id.iv_wx);
        // The SDK starts an activity in WeChat's package; nextStarted consumes that intent.
        assertEquals("com.tencent.mm", Harness.nextStarted().getComponent().getPackageName());
        // WeChat hands its answer to the app's WXEntryActivity
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = "wxcode-newcomer";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(answer);
        // WXEntryActivity sends the auth code to thirdParty asynchronously, so the test waits for
        // that call before looking for the bind screen.
        awaitCalls("/g12eLogin/login/thirdParty", 1);

        // The backend has no user for this WeChat account yet, so the app asks for a phone to
        // bind.
        Activity bind = open(LoginBindActivity.class);
        type(bind, R.id.edt_verfication, requestSms(bind, "13900000009"));
        tap(bind, R.id.tv_register_or_login);

        started(MainActivity.class);
        assertTrue(phoneLogin.isFinishing());
        State server = Harness.backend().state();
        String uid = server.user("13900000009").uid;
        // The thirdParty map is keyed by login type and union id, here 2 and wx-union-20001, and
        // now points to the user created for the bound phone.
        assertEquals(uid, server.thirdParty.get("2:wx-union-20001"));
        LoginUser.ResultBean saved = LoginUserDao.queryUser(uid);
        assertEquals("2", saved.getLoginType());
        assertEquals("wx-union-20001", saved.getUnionID());
    }

    private static void agree(Activity screen) {
        ((CheckBox) screen.findViewById(R.id.cb_login_agree)).setChecked(true);
    }

    /** A WeChat app on the device, signed as the SDK expects and new enough for its sign-in. */
    private static void installWeChat() throws Exception {
        // Reads the signature string the SDK checks against, so the registered package passes that
        // check.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        // Version meta-data the SDK reads from the installed WeChat; the value must be new enough
        // for sign-in.
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        // Registers the package with Robolectric's package manager, so the SDK sees WeChat as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }
}
