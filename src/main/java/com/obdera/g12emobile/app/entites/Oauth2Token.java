package com.obdera.g12emobile.app.entites;

/**
 * The response of /token/getToken and /token/refreshToken.
 */
public class Oauth2Token extends BaseBean<Oauth2Token.ResultBean> {

    public static class ResultBean extends TokenEntity {
    }
}
