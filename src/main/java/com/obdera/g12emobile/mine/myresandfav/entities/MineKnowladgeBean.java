/*
 * Response wrapper whose result holds a list of KnowladgeBean items. Each item carries group
 * fields, a share URL and a local checked flag. The flag is kept on the item itself, so selection
 * survives as long as the list objects are reused. The group image is passed through
 * UrlUtils.toHttps on every read, while the stored value stays exactly as it was set.
 */
package com.obdera.g12emobile.mine.myresandfav.entities;

import com.obdera.g12emobile.app.entites.BaseBean;
import com.obdera.g12emobile.utils.UrlUtils;

import java.util.List;

/**
 * Description : 加入共享的知识点List的Bean
 */
public class MineKnowladgeBean extends BaseBean<MineKnowladgeBean.ResulstBean>{
    public static class ResulstBean {

        /**
         * Null until set.
         */
        private List<KnowladgeBean> list;


        public List<KnowladgeBean> getList() {
            return list;
        }

        public void setList(List<KnowladgeBean> list) {
            this.list = list;
        }

        /**
         * One list entry. owner, groupID and partNum are plain ints and default to 0 when absent.
         */
        public static class KnowladgeBean {
            private String realName;
            private String createTime;
            private int owner;
            private int groupID;
            private String groupImage;
            private String groupName;
            private int partNum;

            private String shareURL;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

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

            public boolean isChecked() {
                return isChecked;
            }

            /**
             * Only changes the local flag; nothing else reacts to it here.
             */
            public void setChecked(boolean checked) {
                isChecked = checked;
            }


            public int getGroupID() {
                return groupID;
            }

            public void setGroupID(int groupID) {
                this.groupID = groupID;
            }

            public int getOwner() {
                return owner;
            }

            public void setOwner(int owner) {
                this.owner = owner;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getGroupImage() {
                // Converted on each call rather than on set, so the setter and the field keep the
                // raw value.
                return UrlUtils.toHttps(groupImage);
            }

            public void setGroupImage(String groupImage) {
                this.groupImage = groupImage;
            }

            public int getPartNum() {
                return partNum;
            }

            public void setPartNum(int partNum) {
                this.partNum = partNum;
            }
        }

    }
}
