/*
 * Answers an authentication challenge by re-sending the request with the auth token from
 * UserSession2, but only when the request carried an Authorization header and the stored token
 * differs from the one read on entry. In every other case it returns null, which tells OkHttp to
 * give up and deliver the response.
 */
package com.obdera.g12emobile.app.user;

import com.pritaren.commonlib.utils.LogUtils;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        LogUtils.e("authtoken authenticate");
        String oldToken = UserSession2.getInstance().getAuthToken();
        synchronized (this) {
            if (response.request().header("Authorization") != null) {
                String currentToken = UserSession2.getInstance().getAuthToken();
                if (currentToken != oldToken) {
                    // The new request replaces the header rather than adding a second value.
                    return response.request().newBuilder()
                            .removeHeader("Authorization")
                            .addHeader("Authorization", currentToken)
                            .build();
                }
            }
            return null;
        }
    }
}
