/*
 * Checks that the splash screen, started through an Application that relaunches after consent,
 * requests a token exactly once and keeps the pair the backend issued.
 */
package com.obdera.g12emobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.app.ui.activity.SplashActivity;
import com.obdera.g12emobile.app.user.UserSession2;

import g12e.backend.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** With consent given, the splash fetches the app token (AppClient.getOauth2Token) and keeps it. */
@RunWith(RobolectricTestRunner.class)
public class OauthTokenTest {

    @Test
    @Config(application = Harness.RelaunchAfterConsent.class)
    public void splashStoresTheTokenPairTheServerIssued() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Harness.settle();

        State server = Harness.backend().state();
        String token = UserSession2.getInstance().getAuthToken();
        assertEquals(1, Harness.backend().calls("/token/getToken").size());
        assertTrue(server.isAccessToken(token));
        // server.tokens maps each issued access token to its refresh token, so the stored refresh
        // token must be the one paired with the stored access token.
        assertEquals(server.tokens.get(token), UserSession2.getInstance().getRefreshToken());
    }
}
