/*
 * Drives the password-login screen through the LoginScreens helpers, then checks the results
 * against UserSession and the call log of the Harness backend. The first test signs in and expects
 * MainActivity. It then starts SplashActivity again and expects a second /g12eLogin/login/password
 * call that carries the same password parameter, so the next start logs in from saved data. The
 * second test checks two cases. A rejected password shows the server's toast and leaves the
 * session logged out. An account whose isBindMobile answer is -23 goes through LoginBindActivity,
 * where an SMS code binds the phone on the backend.
 */
package com.obdera.g12emobile.login;

import static com.obdera.g12emobile.login.LoginScreens.open;
import static com.obdera.g12emobile.login.LoginScreens.openPasswordLogin;
import static com.obdera.g12emobile.login.LoginScreens.requestSms;
import static com.obdera.g12emobile.login.LoginScreens.signIn;
import static com.obdera.g12emobile.login.LoginScreens.started;
import static com.obdera.g12emobile.login.LoginScreens.tap;
import static com.obdera.g12emobile.login.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.MainActivity;
import com.obdera.g12emobile.app.ui.activity.SplashActivity;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.login.view.activities.LoginBindActivity;

import g12e.backend.Call;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Log in with account and password (LoginPhoneActivity → LoginPswActivity); the next start logs in again. */
@RunWith(RobolectricTestRunner.class)
public class LoginPswActivityTest {

    @Test
    public void passwordLoginOpensMainAndTheNextStartLogsInWithTheSavedPassword() {
        Activity passwordLogin = openPasswordLogin();
        signIn(passwordLogin, "teacher01", "Teach@2024");

        // started checks the intent the app asked for last, so MainActivity must be the most
        // recent start once the sign-in has settled.
        started(MainActivity.class);
        assertTrue(UserSession.isLoggedIn());
        assertEquals("10001", UserSession.getUserNo());
        // There is one bind check per login, so after the restart below this count is expected to
        // reach two.
        assertEquals(1, Harness.backend().calls("/g12eLogin/login/isBindMobile").size());

        // A fresh SplashActivity stands for the next app start; no form is filled, so the second
        // login can only come from saved data.
        Robolectric.buildActivity(SplashActivity.class).setup();
        started(MainActivity.class);
        List<Call> logins = Harness.backend().calls("/g12eLogin/login/password");
        assertEquals(2, logins.size());
        // The two calls are compared to each other, not to the typed text, so the check is only
        // that the same value is reused.
        assertEquals(logins.get(0).param("password"), logins.get(1).param("password"));
        assertEquals(2, Harness.backend().calls("/g12eLogin/login/isBindMobile").size());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndAnAccountWithoutPhoneMustBindOne() {
        Activity passwordLogin = openPasswordLogin();
        signIn(passwordLogin, "teacher01", "not-the-password");
        // ShadowToast reports only the latest toast, so the server's message is read before any
        // later action could show another.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn());

        // teacher02 has no phone bound: isBindMobile answers -23
        signIn(passwordLogin, "teacher02", "Class#2024");
        // The same form is reused with the second account's credentials, and open starts the
        // LoginBindActivity that the sign-in asked for.
        Activity bind = open(LoginBindActivity.class);
        // requestSms returns the code the backend recorded for this phone, and that code is typed
        // straight into the verification field.
        type(bind, R.id.edt_verfication, requestSms(bind, "13900000002"));
        tap(bind, R.id.tv_register_or_login);

        started(MainActivity.class);
        // The backend's user record 10002 now holds the number that was bound on the screen.
        assertEquals("13900000002", Harness.backend().state().users.get("10002").mobile);
    }
}
