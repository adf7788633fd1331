/*
 * Runs the launch path from SplashActivity under several saved states set up through Harness.
 * Without consent, the privacy dialog must be the latest dialog and must be showing. Agreeing
 * records consent and moves on. Refusing twice shows a second, different dialog and then a toast,
 * and the splash finishes only after 800 ms of main-looper time. With a saved login, the launch
 * logs in again and routes by whether the account has a bound phone. A saved QQ login binds a
 * phone through the verification-code screen, and the backend links the third-party id to the
 * user.
 */
package com.obdera.g12emobile.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.obdera.dlpermison.permison.dialog.PrivacyDialog;
import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.g12emobile.login.LoginScreens;
import com.obdera.g12emobile.login.entities.LoginUser;
import com.obdera.g12emobile.login.model.db.LoginUserDao;
import com.obdera.g12emobile.login.view.activities.LoginBindActivity;
import com.obdera.g12emobile.login.view.activities.LoginMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The first launch asks for privacy consent; agreeing goes on to log-in, refusing twice leaves. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchShowsPrivacyDialogAndAgreeingLandsOnLoginMain() {
        Activity splash = Harness.launch();
        Dialog dialog = showingPrivacyDialog();
        String policy = ((TextView) dialog.findViewById(R.id.tv_privacy_content)).getText().toString();
        assertTrue(policy, policy.contains("《隐私政策》"));

        dialog.findViewById(R.id.tv_privacy_agree).performClick();
        Activity shown = Harness.follow(splash);

        assertTrue(UserSession2.getInstance().isPrivacyAgreed());
        assertEquals(LoginMainActivity.class, shown.getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningTwiceEndsTheApp() {
        Activity splash = Harness.launch();
        Dialog first = showingPrivacyDialog();
        first.findViewById(R.id.tv_privacy_disagree).performClick();

        Dialog tourist = showingPrivacyDialog();
        assertNotSame(first, tourist);
        tourist.findViewById(R.id.tv_privacy_disagree).performClick();
        assertEquals(splash.getString(R.string.privacy_policy_deny_hint), ShadowToast.getTextOfLatestToast());
        // Right after the toast the splash is not yet finishing, so the exit must be delayed
        // rather than immediate.
        assertFalse(splash.isFinishing());

        // Advancing the main looper by 800 ms runs the delayed finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(splash.isFinishing());
        assertFalse(UserSession2.getInstance().isPrivacyAgreed());
    }

    /** With consent given, a saved password login logs in again and lands on the main screen. */
    @Test
    public void secondLaunchWithSavedLoginLandsOnMain() {
        Harness.consentGiven();
        Harness.savedPasswordLogin();
        Activity shown = Harness.launch();

        assertEquals(MainActivity.class, shown.getClass());
        // Exactly one password login and one bind check, so the saved credentials are replayed
        // only once.
        assertEquals(1, Harness.backend().calls("/g12eLogin/login/password").size());
        assertEquals(1, Harness.backend().calls("/g12eLogin/login/isBindMobile").size());
    }

    @Test
    public void savedLoginWithUnboundPhoneLandsOnBind() {
        Harness.consentGiven();
        Harness.savedLoginUnbound();

        assertEquals(LoginBindActivity.class, Harness.launch().getClass());
    }

    /** A saved QQ login whose account has no phone binds one through the third-party route. */
    @Test
    public void savedQqLoginWithUnboundPhoneBindsItAsAThirdPartyLogin() {
        Harness.savedLoginUnbound();
        LoginUser.ResultBean saved = LoginUserDao.queryUser("10002");
        // The saved user 10002 becomes a QQ login by getting a union id and login type 4 and being
        // saved back before launch reads it.
        saved.setUnionID("qq-union-10002");
        saved.setLoginType("4");
        LoginUserDao.saveUser(saved);
        Activity bind = Harness.launch();
        assertEquals(LoginBindActivity.class, bind.getClass());

        // The value requestSms returns for the number is typed into the verification-code field
        // before the bind is submitted.
        LoginScreens.type(bind, R.id.edt_verfication, LoginScreens.requestSms(bind, "13900000008"));
        LoginScreens.tap(bind, R.id.tv_register_or_login);
        assertEquals(1, Harness.backend().calls("/g12eLogin/login/loginBindMobile").size());
        // The backend keys third-party links as loginType:unionId, and here the key must map to
        // user 10002.
        assertEquals("10002", Harness.backend().state().thirdParty.get("4:qq-union-10002"));
        assertEquals("13900000008", Harness.backend().state().users.get("10002").mobile);
    }

    private static Dialog showingPrivacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // instanceof is false for null, so this also fails when no dialog has been shown.
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
