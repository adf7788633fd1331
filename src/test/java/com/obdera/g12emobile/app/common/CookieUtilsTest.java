/*
 * Checks a launch with a saved password login. The device token registered for user 10001 must be
 * the app key and the device id joined by an underscore. The analytics uuid must be kept both in
 * the session and in the cookie string. Opening MainActivity a second time must not fetch the uuid
 * again.
 */
package com.obdera.g12emobile.app.common;

import static com.obdera.g12emobile.login.LoginScreens.awaitCalls;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.obdera.framework.FramePreferences;
import com.obdera.framework.util.PhoneUtil;
import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.app.ui.activity.MainActivity;
import com.obdera.g12emobile.app.user.UserSession2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start's login registers the device token (signed) and MainActivity keeps the analytics uuid cookie. */
@RunWith(RobolectricTestRunner.class)
public class CookieUtilsTest {

    @Test
    public void loginUploadsTheDeviceTokenAndTheUuidCookieIsFetchedOnce() {
        Context app = RuntimeEnvironment.getApplication();
        Harness.savedPasswordLogin();
        assertEquals(MainActivity.class, Harness.launch().getClass());

        awaitCalls("/analysisApi/uploadToken.shtm", 1);
        assertEquals(PhoneUtil.getAppKey(app) + "_" + PhoneUtil.getDeviceId2(app),
                Harness.backend().state().deviceTokens.get("10001"));
        awaitCalls("/bdp/get/uuid", 1);
        String uuid = UserSession2.getInstance().getUuid();
        // 36 characters is the length of a hyphenated UUID string.
        assertEquals(36, uuid.length());
        assertEquals("bdp_uuid=" + uuid + ";", FramePreferences.getInstance().getUserCookies());

        Robolectric.buildActivity(MainActivity.class).setup();
        Harness.settle();
        // The count stays at 1 because the second MainActivity reuses the uuid already saved.
        assertEquals(1, Harness.backend().calls("/bdp/get/uuid").size());
    }
}
