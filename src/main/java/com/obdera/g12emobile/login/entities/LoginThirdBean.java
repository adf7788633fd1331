/*
 * Holds the third-party login answer: the inherited BaseBean envelope carries a ResultBean whose
 * five text fields have getters but no setters, so only whatever builds the object from the
 * response sets them.
 */
package com.obdera.g12emobile.login.entities;

import com.obdera.g12emobile.app.entites.BaseBean;

/**
 * The response of /g12eLogin/login/thirdParty. Code "1" means the account has no bound phone yet.
 */
public class LoginThirdBean extends BaseBean<LoginThirdBean.ResultBean> {

    public static class ResultBean {

        private String code;
        private String uid;
        private String username;
        private String thirdPartyType;
        private String thirdPartyUid;

        /**
         * code is a String, so the no-phone check must compare text, as "1".equals(code), rather
         * than a number.
         */
        public String getCode() {
            return code;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getThirdPartyType() {
            return thirdPartyType;
        }

        public String getThirdPartyUid() {
            return thirdPartyUid;
        }
    }
}
