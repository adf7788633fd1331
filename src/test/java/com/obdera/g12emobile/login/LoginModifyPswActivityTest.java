/*
 * Covers password reset from the forgot link on the password login screen. The first test checks
 * that an unbound phone is rejected by the phone lookup, then resets teacher01's password with an
 * SMS code. It goes from the landing screen back to password login and signs in with the new
 * password. The second checks that typing an eleven-character password does not start another
 * phone lookup, leaving exactly one checkPhone call, for the phone field.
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

import android.app.Activity;

import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.MainActivity;
import com.obdera.g12emobile.login.view.activities.LoginMainActivity;
import com.obdera.g12emobile.login.view.activities.LoginModifyPswActivity;
import com.obdera.g12emobile.login.view.activities.LoginPhoneActivity;
import com.obdera.g12emobile.login.view.activities.LoginPswActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Forgot password (LoginPswActivity → LoginModifyPswActivity): reset by SMS, then the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginModifyPswActivityTest {

    @Test
    public void resetPasswordBySmsThenTheNewPasswordLogsIn() {
        tap(openPasswordLogin(), R.id.tv_forget_psw);
        Activity reset = open(LoginModifyPswActivity.class);
        type(reset, R.id.edt_phone, "13900000005");
        // The phone check runs after typing, so settling lets its answer toast arrive.
        Harness.settle();
        assertEquals("该手机号未绑定账号", ShadowToast.getTextOfLatestToast());

        // requestSms targets teacher01's bound number 13800000001 and returns the code the backend
        // issued.
        type(reset, R.id.edt_verfication, requestSms(reset, "13800000001"));
        type(reset, R.id.et_login_psw, "Fresh@2025");
        tap(reset, R.id.tv_complete);

        // After the reset the landing screen opens; password login is reached from it through
        // phone login.
        Activity landing = open(LoginMainActivity.class);
        tap(landing, R.id.tv_register_or_login);
        tap(open(LoginPhoneActivity.class), R.id.tv_psw_login);
        signIn(open(LoginPswActivity.class), "teacher01", "Fresh@2025");
        started(MainActivity.class);
    }

    @Test
    public void anElevenCharacterPasswordIsNotLookedUpAsAPhone() {
        tap(openPasswordLogin(), R.id.tv_forget_psw);
        Activity reset = open(LoginModifyPswActivity.class);
        type(reset, R.id.edt_phone, "13800000001");
        Harness.settle();
        // Fresh@20251 has eleven characters, the same length as a phone number.
        type(reset, R.id.et_login_psw, "Fresh@20251");
        Harness.settle();

        List<g12e.backend.Call> checks = Harness.backend().calls("/g12eLogin/findPassword/checkPhone");
        // One lookup only, and for the number typed in edt_phone.
        assertEquals(1, checks.size());
        assertEquals("13800000001", checks.get(0).param("mobile"));
    }
}
