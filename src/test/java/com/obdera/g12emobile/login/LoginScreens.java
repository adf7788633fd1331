package com.obdera.g12emobile.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.login.view.activities.LoginMainActivity;
import com.obdera.g12emobile.login.view.activities.LoginPhoneActivity;
import com.obdera.g12emobile.login.view.activities.LoginPswActivity;

import org.robolectric.Robolectric;

/** What the log-in tests do on the screens as a person would, and the screen the app asks for next. */
public final class LoginScreens {

    private LoginScreens() {
    }

    /** Consent given, no one logged in: the start lands on LoginMainActivity, whose button opens this. */
    public static Activity openPhoneLogin() {
        Harness.consentGiven();
        Activity landing = Harness.launch();
        assertEquals(LoginMainActivity.class, landing.getClass());
        return openPhoneLogin(landing);
    }

    /** The phone login that LoginMainActivity's button opens. */
    public static Activity openPhoneLogin(Activity landing) {
        tap(landing, R.id.tv_register_or_login);
        return open(LoginPhoneActivity.class);
    }

    public static Activity openPasswordLogin() {
        return openPasswordLogin(openPhoneLogin());
    }

    /** The password login that the phone login's link opens. */
    public static Activity openPasswordLogin(Activity phoneLogin) {
        tap(phoneLogin, R.id.tv_psw_login);
        return open(LoginPswActivity.class);
    }

    /** On LoginPswActivity: the account, the password, the agreement box, then log in. */
    public static void signIn(Activity screen, String account, String password) {
        type(screen, R.id.et_login_username, account);
        type(screen, R.id.et_login_psw, password);
        ((CheckBox) screen.findViewById(R.id.cb_login_agree)).setChecked(true);
        tap(screen, R.id.tv_login);
    }

    /** A tap on an enabled view, half a second after the last one (ClickFilter drops quicker taps). */
    public static void tap(Activity screen, int id) {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        View view = screen.findViewById(id);
        assertTrue(view.isEnabled());
        view.performClick();
        Harness.settle();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types the phone into the screen's SMS row and asks for a code; returns the code the stand-in sent. */
    public static String requestSms(Activity screen, String phone) {
        type(screen, R.id.edt_phone, phone);
        tap(screen, R.id.tv_verfiacation);
        String code = Harness.backend().state().smsCodes.get(phone);
        assertNotNull(code);
        return code;
    }

    /** The activity the app asked for last, which must be of this class. */
    public static Intent started(Class<? extends Activity> expected) {
        Harness.settle();
        Intent next = Harness.nextStarted();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the screen the app asked for last. */
    public static <T extends Activity> T open(Class<T> type) {
        T screen = Robolectric.buildActivity(type, started(type)).setup().get();
        Harness.settle();
        return screen;
    }

    /** Waits until the stand-in has served this path so often (Volley requests, which settle does not follow). */
    public static void awaitCalls(String path, int count) {
        for (int i = 0; i < 100 && Harness.backend().calls(path).size() < count; i++) {
            Harness.settle();
        }
        Harness.settle();
        assertEquals(path, count, Harness.backend().calls(path).size());
    }
}
