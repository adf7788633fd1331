package com.obdera.g12emobile.app.entites;

/**
 * The response of /resource/common/getAgreementUpdateTime: when the agreements last changed.
 */
public class AgreementBean extends BaseBean<AgreementBean.ResultBean> {

    public static class ResultBean {

        private String time;

        public String getTime() {
            return time;
        }
    }
}
