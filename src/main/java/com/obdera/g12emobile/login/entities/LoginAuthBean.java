package com.obdera.g12emobile.login.entities;

import com.obdera.g12emobile.app.entites.BaseBean;

/**
 * The response of /g12eLogin/login/checkPhone: the account the phone and SMS code belong to.
 */
public class LoginAuthBean extends BaseBean<LoginAuthBean.ResultBean> {

    public static class ResultBean {

        private String userName;

        public String getUserName() {
            return userName;
        }
    }
}
