/*
 * Walks account deletion from the account and security screen under a saved password login. The
 * delete row opens LoginAccountOutActivity, where the delete button gives a toast and makes no
 * backend call until the agreement row is ticked; after that the backend removes the user and both
 * screens finish. The test then calls LoginHelper.logout itself and checks that the session and
 * the stored user are cleared and that a device-token upload for an empty user follows.
 */
package com.obdera.g12emobile.login;

import static com.obdera.g12emobile.login.LoginScreens.awaitCalls;
import static com.obdera.g12emobile.login.LoginScreens.open;
import static com.obdera.g12emobile.login.LoginScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.login.model.db.LoginUserDao;
import com.obdera.g12emobile.login.utils.LoginHelper;
import com.obdera.g12emobile.login.view.activities.LoginAccountAndSafeActivity;
import com.obdera.g12emobile.login.view.activities.LoginAccountOutActivity;

import g12e.backend.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Account part: account and security (as Settings opens it) → delete the account, then log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginAccountAndSafeActivityTest {

    @Test
    public void deletingTheAccountNeedsTheAgreementRemovesItAndLogsOut() {
        State.User teacher = Harness.savedPasswordLogin();
        Activity safe = Robolectric.buildActivity(LoginAccountAndSafeActivity.class).setup().get();
        tap(safe, R.id.rl_destory_accounta_lyout);
        Activity accountOut = open(LoginAccountOutActivity.class);
        tap(accountOut, R.id.tv_account_out);
        assertEquals("请先阅读并同意账号注销协议", ShadowToast.getTextOfLatestToast());
        // No recorded deleteUser request shows the agreement check stops the deletion in the app,
        // before any network call.
        assertTrue(Harness.backend().calls("/g12eLogin/login/deleteUser").isEmpty());

        // Tapping the ll_check row ticks the agreement box.
        tap(accountOut, R.id.ll_check);
        tap(accountOut, R.id.tv_account_out);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertNull(Harness.backend().state().users.get(teacher.uid));
        // Both the confirmation screen and the account screen beneath it finish after success.
        assertTrue(accountOut.isFinishing() && safe.isFinishing());

        // Settings answers tag_delete_user_success with the log-out
        LoginHelper.logout();
        assertFalse(UserSession.isLoggedIn());
        assertEquals("", UserSession.getUserNo());
        assertNull(LoginUserDao.queryUser(teacher.uid));
        // The token upload is asynchronous, so the test waits for one recorded call before reading
        // deviceUploads; its single entry is the empty user id sent after logout.
        awaitCalls("/analysisApi/uploadToken.shtm", 1);
        assertEquals(Collections.singletonList(""), Harness.backend().state().deviceUploads);
    }
}
