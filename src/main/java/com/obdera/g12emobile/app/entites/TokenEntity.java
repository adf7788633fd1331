/*
 * Plain holder for an access token and its refresh token, each with a getter and setter. Both are
 * null until set.
 */
package com.obdera.g12emobile.app.entites;

/**
 * The "result" of /token/getToken and /token/refreshToken.
 */
public class TokenEntity {

    private String token;
    /**
     * The underscore form is kept in the field, getter and setter names alike.
     */
    private String refresh_token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
