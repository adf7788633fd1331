/*
 * Wraps the answer to an identity picture upload: the inherited envelope holds a ResultBean with a
 * numeric code and a message.
 */
package com.obdera.g12emobile.mine.myresandfav.entities;

import com.obdera.g12emobile.app.entites.BaseBean;

/**
 * Response of /user/userVerifyUpload/uploadPart: code 1 means the pictures were accepted.
 */
public class UserAuthBean extends BaseBean<UserAuthBean.ResultBean> {

    public static class ResultBean {
        /**
         * A missing code reads as 0, which is not the accepted value 1.
         */
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
