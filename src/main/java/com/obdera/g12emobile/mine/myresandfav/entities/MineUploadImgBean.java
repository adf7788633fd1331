package com.obdera.g12emobile.mine.myresandfav.entities;

import com.obdera.g12emobile.app.entites.BaseBean;

import java.util.List;

/**
 * Response of /upload/mfileUpload read by the presenters: one entry per stored file.
 */
public class MineUploadImgBean extends BaseBean<MineUploadImgBean.ResultBean> {

    public static class ResultBean {
        private List<SuccessBean> sArray;

        public List<SuccessBean> getsArray() {
            return sArray;
        }

        public static class SuccessBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
