/*
 * Login response bean. LoginPresenter2 reads getResult, getErrorCode and getErrorMsg from it, and
 * treats a null result as an error response.
 */
package com.obdera.g12emobile.login.entities;

import com.obdera.g12emobile.app.entites.BaseBean;

import java.io.Serializable;

/**
 * 登录成功后返回的数据
 * 封装类
 */

public class LoginUser extends BaseBean<LoginUser.ResultBean> implements Serializable {

    /**
     * User data from a successful login. LoginPresenter2 accepts it only when both uid and
     * username are non-empty, and then stores it with LoginUserDao.saveUser.
     */
    public static class ResultBean {

        /**
         * This is not filled from the response. LoginPresenter2 sets it to the typed password
         * before LoginUserDao.saveUser.
         */
        private String userPsw;
        /**
         * On login, LoginPresenter2 uses uid as the access token, the user number, the push uid
         * and the analytics id.
         */
        private String uid;
        /**
         * LoginPresenter2 stores username as the refresh token and sends it to the mobile-binding
         * check.
         */
        private String username;
        private String loginType;

        public String getUnionID() {
            return unionID;
        }

        public void setUnionID(String unionID) {
            this.unionID = unionID;
        }

        private String unionID;

        public String getLoginType() {
            return loginType;
        }

        public void setLoginType(String loginType) {
            this.loginType = loginType;
        }

        public String getUserPsw() {
            return userPsw;
        }

        public void setUserPsw(String userPsw) {
            this.userPsw = userPsw;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
