/*
 * Changes the bound phone number starting from the account and security screen. The session is
 * prepared the way an SMS login leaves it. The test opens the phone number screen and taps
 * replace, verifies the current number with an SMS code in one LoginBindActivity, and binds
 * 13900000007 with a second code in another. The result is checked in the backend user record, in
 * the session, and in the masked number shown on the account screen that stays open.
 */
package com.obdera.g12emobile.login;

import static com.obdera.g12emobile.login.LoginScreens.open;
import static com.obdera.g12emobile.login.LoginScreens.requestSms;
import static com.obdera.g12emobile.login.LoginScreens.tap;
import static com.obdera.g12emobile.login.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.g12emobile.login.view.activities.LoginAccountAndSafeActivity;
import com.obdera.g12emobile.login.view.activities.LoginBindActivity;
import com.obdera.g12emobile.login.view.activities.LoginPhoneNumActivity;

import g12e.backend.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change the bound phone: account and security → phone number → verify the old number → bind the new one. */
@RunWith(RobolectricTestRunner.class)
public class LoginBindActivityTest {

    @Test
    public void changingThePhoneVerifiesTheOldNumberThenBindsTheNewOne() {
        State.User teacher = Harness.savedPasswordLogin();
        // as an SMS login leaves the session: the phone, and the uid as the access token
        UserSession2.getInstance().setPhone(teacher.mobile);
        UserSession.setAccessToken(teacher.uid);
        Activity safe = Robolectric.buildActivity(LoginAccountAndSafeActivity.class).setup().get();
        tap(safe, R.id.rl_phone_num_lyout);
        Activity phoneNum = open(LoginPhoneNumActivity.class);
        // The phone screen shows teacher01's number in the masked form asserted here.
        assertEquals("138xxxx0001", text(phoneNum, R.id.tv_phone_num));

        tap(phoneNum, R.id.tv_replace_num);
        Activity oldNumber = open(LoginBindActivity.class);
        // requestSms asks the backend for a code for the old number and returns it, so the test
        // types the issued code.
        type(oldNumber, R.id.edt_verfication, requestSms(oldNumber, teacher.mobile));
        tap(oldNumber, R.id.tv_register_or_login);
        // A successful check of the old number opens a second LoginBindActivity, this time for the
        // new number.
        Activity newNumber = open(LoginBindActivity.class);
        type(newNumber, R.id.edt_verfication, requestSms(newNumber, "13900000007"));
        tap(newNumber, R.id.tv_register_or_login);

        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000007", Harness.backend().state().users.get(teacher.uid).mobile);
        assertEquals("13900000007", UserSession2.getInstance().getPhone());
        // The three screens opened after the account screen all close once the new number is
        // bound.
        assertTrue(newNumber.isFinishing() && oldNumber.isFinishing() && phoneNum.isFinishing());
        // The account screen shows the first three and last four digits, so 13900000007 reads
        // 139****0007.
        assertEquals("139****0007", text(safe, R.id.tv_phone_num));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
