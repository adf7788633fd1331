/*
 * Checks TokenInterceptor's recovery paths. The first test goes through the password login screen:
 * with an empty auth token the login request is answered as unauthorized, so a token is fetched
 * and the request retried; marking that token expired in the backend State then forces a refresh
 * before the next retry. The second builds a bare OkHttpClient whose inner interceptor answers 200
 * with code -100 unless an Authorization header is present, so TokenInterceptor must add a token
 * and retry. Counts of calls recorded by the backend on each path are the evidence.
 */
package com.obdera.g12emobile.app.user;

import static com.obdera.g12emobile.login.LoginScreens.openPasswordLogin;
import static com.obdera.g12emobile.login.LoginScreens.signIn;
import static com.obdera.g12emobile.login.LoginScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.app.ui.activity.MainActivity;

import g12e.backend.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** A 401 from the API: TokenInterceptor fetches a token when it has none, refreshes an expired one, and retries. */
@RunWith(RobolectricTestRunner.class)
public class TokenInterceptorTest {

    @Test
    public void aMissingTokenIsFetchedAndAnExpiredOneRefreshedBeforeTheRetry() {
        Activity passwordLogin = openPasswordLogin();
        State server = Harness.backend().state();

        UserSession2.getInstance().setAuthToken("");
        signIn(passwordLogin, "teacher01", "not-the-password");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // The wrong-password toast shows that the retried request reached the credential check;
        // the getToken count pins how many fetches that took.
        assertEquals(2, Harness.backend().calls("/token/getToken").size());

        String expired = UserSession2.getInstance().getAuthToken();
        // Listing the current token as expired makes the backend reject it, so the next request
        // has to go through refreshToken instead of getToken.
        server.expiredTokens.add(expired);
        signIn(passwordLogin, "teacher01", "Teach@2024");
        started(MainActivity.class);
        assertEquals(1, Harness.backend().calls("/token/refreshToken").size());
        String fresh = UserSession2.getInstance().getAuthToken();
        assertNotEquals(expired, fresh);
        assertTrue(server.isAccessToken(fresh));
        // The session's refresh token must be the one the backend paired with the new access token
        // in its tokens map.
        assertEquals(server.tokens.get(fresh), UserSession2.getInstance().getRefreshToken());
        // Counts every login post across both sign-ins, each first attempt plus its retry.
        assertEquals(4, Harness.backend().calls("/g12eLogin/login/password").size());
    }

    /** A 200 whose body carries the token-expired code -100 gets a token and is retried, as a 401 is. */
    @Test
    public void anOkAnswerWithTheExpiredCodeGetsATokenAndIsRetried() throws IOException {
        UserSession2.getInstance().setAuthToken("");
        // Taken as a baseline, so the check below counts only the fetch this request causes.
        int fetched = Harness.backend().calls("/token/getToken").size();
        // TokenInterceptor is added first, so it wraps the inner interceptor, sees each response
        // and can run the chain again. The inner interceptor never calls proceed, so nothing is
        // sent to the /echo address.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(TokenInterceptor.getInstance())
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK").body(ResponseBody.create(MediaType.parse("application/json"),
                                chain.request().header("Authorization") == null ? "{\"errorCode\":-100}" : "{\"errorCode\":0}"))
                        .build())
                .build();

        Response answer = client.newCall(new Request.Builder().url(Harness.backend().url() + "/echo").build()).execute();
        // An errorCode of 0 can only come from a request that carried an Authorization header, so
        // the retry had a token.
        assertEquals("{\"errorCode\":0}", answer.body().string());
        assertEquals(fetched + 1, Harness.backend().calls("/token/getToken").size());
    }
}
