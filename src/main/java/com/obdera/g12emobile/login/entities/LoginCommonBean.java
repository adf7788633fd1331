package com.obdera.g12emobile.login.entities;

import com.obdera.g12emobile.app.entites.BaseBean;

/**
 * The response of the login calls that only report an outcome (SMS sent, bind checked, ...).
 */
public class LoginCommonBean extends BaseBean<LoginCommonBean.ResultBean> {

    public static class ResultBean {

        private String result;

        public String getResult() {
            return result;
        }
    }
}
