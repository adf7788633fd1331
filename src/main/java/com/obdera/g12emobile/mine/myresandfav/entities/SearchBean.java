/*
 * Response wrapper for search results. The result holds one flat list of SearchItemBean, and each
 * item has slots for the group, news and resource kinds of hit. Getters and setters keep the
 * uppercase field names unchanged. Fields that are not set keep Java defaults: null for strings
 * and 0 for ints. Only getRSCIMAGE transforms its value, by running it through UrlUtils.toHttps on
 * each read. Every other getter returns exactly what was set. SearchPresenter appends these items
 * page by page and treats a null or empty objectList as the end of results.
 */
package com.obdera.g12emobile.mine.myresandfav.entities;

import com.obdera.g12emobile.app.entites.BaseBean;
import com.obdera.g12emobile.utils.UrlUtils;

import java.util.List;

public class SearchBean extends BaseBean<SearchBean.ResultBean> {
    public static class ResultBean {
        /**
         * Null until set. SearchPresenter checks it with ListUtil.isEmpty, which covers both null
         * and empty.
         */
        private List<SearchItemBean> objectList;

        public List<SearchItemBean> getObjectList() {
            return objectList;
        }

        public void setObjectList(List<SearchItemBean> objectList) {
            this.objectList = objectList;
        }


        /**
         * A single class holds every result kind, so any given item may leave most fields at their
         * defaults.
         */
        public static class SearchItemBean {
            private String SHAREURL; //检索结果分享链接
            private int FAVNUM;//结果收藏数量
            private String GROUPNAME; //云课时组名
            private String GROUPIMAGE; //检索结果图片地址
            private int VIDEONUM; //云课时资源数量
            private int PLAYNUM;      //云课时资源播放数量
            private int GFAVNUM;     //云课时资源收藏数量
            private String GCREATETIME;   //云课时资源创建时间
            private String OWNERUSERNAME;   //云课时资源所属用户名称
            /**
             * GROUPID is a String here, while KnowladgeBean stores groupID as an int, so the two
             * cannot be compared without converting one of them.
             */
            private String GROUPID; //云课时组ID
            private String NEWSID; // 公告ID
            private String NEWSTITLE; //公告检索结果标题
            private String DETAIL; //公告介绍
            private String NCREATETIME; //公告创建时间
            private String SOURCENAME; //公告结果来源
            private String NEWSADR;   //公告链接地址
            private String REALNAME;  //备课结果创建人姓名
            private String TITLE;  //备课结果资源标题
            /**
             * An int defaulting to 0. No code here maps it to a file kind.
             */
            private int RSCFILETYPE;      //备课结果文件类型
            private String RSCID;        //备课结果资源ID（资源展示页需要使用）
            /**
             * Held as a String although it is a count, so numeric use needs parsing.
             */
            private String DOWNNUM;       //备课结果下载次数
            private String UPLOADDATE;  //备课结果上传时间
            private String RSCIMAGE;     //备课结果图片地址
            private String RSCPATH;      //备课结果资源地址

            public String getSHAREURL() {
                return SHAREURL;
            }

            public void setSHAREURL(String SHAREURL) {
                this.SHAREURL = SHAREURL;
            }

            public int getFAVNUM() {
                return FAVNUM;
            }

            public void setFAVNUM(int FAVNUM) {
                this.FAVNUM = FAVNUM;
            }


            public String getGROUPNAME() {
                return GROUPNAME;
            }

            public void setGROUPNAME(String GROUPNAME) {
                this.GROUPNAME = GROUPNAME;
            }

            public String getGROUPIMAGE() {
                // Returned as stored, without the toHttps conversion that getRSCIMAGE applies.
                return GROUPIMAGE;
            }

            public void setGROUPIMAGE(String GROUPIMAGE) {
                this.GROUPIMAGE = GROUPIMAGE;
            }

            public int getVIDEONUM() {
                return VIDEONUM;
            }

            public void setVIDEONUM(int VIDEONUM) {
                this.VIDEONUM = VIDEONUM;
            }

            public int getPLAYNUM() {
                return PLAYNUM;
            }

            public void setPLAYNUM(int PLAYNUM) {
                this.PLAYNUM = PLAYNUM;
            }

            public int getGFAVNUM() {
                return GFAVNUM;
            }

            public void setGFAVNUM(int GFAVNUM) {
                this.GFAVNUM = GFAVNUM;
            }

            public String getGCREATETIME() {
                return GCREATETIME;
            }

            public void setGCREATETIME(String GCREATETIME) {
                this.GCREATETIME = GCREATETIME;
            }

            public String getOWNERUSERNAME() {
                return OWNERUSERNAME;
            }

            public void setOWNERUSERNAME(String OWNERUSERNAME) {
                this.OWNERUSERNAME = OWNERUSERNAME;
            }

            public String getGROUPID() {
                return GROUPID;
            }

            public void setGROUPID(String GROUPID) {
                this.GROUPID = GROUPID;
            }

            public String getNEWSID() {
                return NEWSID;
            }

            public void setNEWSID(String NEWSID) {
                this.NEWSID = NEWSID;
            }

            public String getNEWSTITLE() {
                return NEWSTITLE;
            }

            public void setNEWSTITLE(String NEWSTITLE) {
                this.NEWSTITLE = NEWSTITLE;
            }

            public String getDETAIL() {
                return DETAIL;
            }

            public void setDETAIL(String DETAIL) {
                this.DETAIL = DETAIL;
            }

            public String getNCREATETIME() {
                return NCREATETIME;
            }

            public void setNCREATETIME(String NCREATETIME) {
                this.NCREATETIME = NCREATETIME;
            }

            public String getSOURCENAME() {
                return SOURCENAME;
            }

            public void setSOURCENAME(String SOURCENAME) {
                this.SOURCENAME = SOURCENAME;
            }

            public String getNEWSADR() {
                return NEWSADR;
            }

            public void setNEWSADR(String NEWSADR) {
                this.NEWSADR = NEWSADR;
            }

            public String getREALNAME() {
                return REALNAME;
            }

            public void setREALNAME(String REALNAME) {
                this.REALNAME = REALNAME;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public int getRSCFILETYPE() {
                return RSCFILETYPE;
            }

            public void setRSCFILETYPE(int RSCFILETYPE) {
                this.RSCFILETYPE = RSCFILETYPE;
            }

            public String getRSCID() {
                return RSCID;
            }

            public void setRSCID(String RSCID) {
                this.RSCID = RSCID;
            }

            public String getDOWNNUM() {
                return DOWNNUM;
            }

            public void setDOWNNUM(String DOWNNUM) {
                this.DOWNNUM = DOWNNUM;
            }


            public String getUPLOADDATE() {
                return UPLOADDATE;
            }

            public void setUPLOADDATE(String UPLOADDATE) {
                this.UPLOADDATE = UPLOADDATE;
            }

            public String getRSCIMAGE() {
                // The raw field is untouched, so repeated reads convert the same stored string
                // each time.
                return UrlUtils.toHttps(RSCIMAGE);
            }

            public void setRSCIMAGE(String RSCIMAGE) {
                this.RSCIMAGE = RSCIMAGE;
            }

            public String getRSCPATH() {
                return RSCPATH;
            }

            public void setRSCPATH(String RSCPATH) {
                this.RSCPATH = RSCPATH;
            }
        }
    }


}
