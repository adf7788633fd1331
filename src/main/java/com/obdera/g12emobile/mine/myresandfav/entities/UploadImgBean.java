package com.obdera.g12emobile.mine.myresandfav.entities;

import java.util.List;

/**
 * Result of /upload/mfileUpload: one entry per stored file, with the address it is served at.
 */
public class UploadImgBean {

    private List<SArrayBean> sArray;

    public List<SArrayBean> getsArray() {
        return sArray;
    }

    public static class SArrayBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
