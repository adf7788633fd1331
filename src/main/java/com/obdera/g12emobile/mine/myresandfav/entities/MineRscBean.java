/*
 * Response wrapper whose result holds a list of RscBean items. Each item has resource ids, titles,
 * upload and collect metadata, a share URL and a local checked flag. Only the image getter
 * transforms its value: it runs the stored rscImage through UrlUtils.toHttps on each read. Every
 * other getter returns the field as set.
 */
package com.obdera.g12emobile.mine.myresandfav.entities;

import com.obdera.g12emobile.app.entites.BaseBean;
import com.obdera.g12emobile.utils.UrlUtils;

import java.util.List;

public class MineRscBean extends BaseBean<MineRscBean.ResultBean> {
    public static class ResultBean {

        /**
         * Null until set, so callers should test for null as well as empty.
         */
        private List<RscBean> list;

        public List<RscBean> getList() {
            return list;
        }

        public void setList(List<RscBean> list) {
            this.list = list;
        }

        public static class RscBean {
            private String rscID;
            private String rscImage;
            private String uploadDate;
            private String author;
            /**
             * Kept as a plain int that defaults to 0 when not set. No code here interprets the
             * number.
             */
            private int rscFileType;
            private String title;
            private String collectTime;
            private String collectUser;
            private String uploadUser;

            private String shareURL;

            public String getShareURL() {
                return shareURL;
            }

            public void setShareURL(String shareURL) {
                this.shareURL = shareURL;
            }

            /**
             * 添加了选中状态记录
             */
            private boolean isChecked;

            /**
             * Local selection state kept on the item; it is not part of the resource fields above.
             */
            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }


            public String getRscID() {
                return rscID;
            }

            public void setRscID(String rscID) {
                this.rscID = rscID;
            }

            public String getRscImage() {
                // Transformed on each read, so the stored value and setRscImage keep the raw
                // string.
                return UrlUtils.toHttps(rscImage);
            }

            public void setRscImage(String rscImage) {
                this.rscImage = rscImage;
            }

            public String getUploadDate() {
                return uploadDate;
            }

            public void setUploadDate(String uploadDate) {
                this.uploadDate = uploadDate;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public int getRscFileType() {
                return rscFileType;
            }

            public void setRscFileType(int rscFileType) {
                this.rscFileType = rscFileType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCollectTime() {
                return collectTime;
            }

            public void setCollectTime(String collectTime) {
                this.collectTime = collectTime;
            }

            public String getCollectUser() {
                return collectUser;
            }

            public void setCollectUser(String collectUser) {
                this.collectUser = collectUser;
            }

            public String getUploadUser() {
                return uploadUser;
            }

            public void setUploadUser(String uploadUser) {
                this.uploadUser = uploadUser;
            }
        }
    }


}
