/*
 * Serializable record for one viewed resource. It combines resource fields (the numeric id, rscID,
 * title, image, dates and share URL) with three display fields that
 * LookHistoryActivity.groupRecords fills in: groupTime, groupTile and currentGroupId.
 */
package com.obdera.g12emobile.mine.minehome;

import java.io.Serializable;

/**
 * 最近浏览、观看历史数据对象
 */
public class HistoryItem implements Serializable {
    //分组时间
    private String groupTime;
    /**
     * Header text shown by the history adapter: 今天, 昨天 or the formatted date. It stays null when
     * the relative formatter returns an empty result.
     */
    private String groupTile;
    //分组id, 标记Header
    private int currentGroupId;

    /**
     * Numeric record id, separate from the string rscID that is passed to VideoResourceActivity
     * when a row is tapped.
     */
    private int ID;
    private String rscID;
    //资源标题
    private String title;
    //资源图片
    private String rscImage;
    //上传日期
    private String uploadDate;

    // 此处用于日期转换判断是否是 今天 或是 昨天
    private String createTime;
    /**
     * When this is null or empty, the history list's share button does nothing for this item.
     */
    private String shareURL;

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public String getGroupTime() {
        return groupTime;
    }

    public void setGroupTime(String groupTime) {
        this.groupTime = groupTime;
    }

    public String getGroupTile() {
        return groupTile;
    }

    public void setGroupTile(String groupTile) {
        this.groupTile = groupTile;
    }

    public int getCurrentGroupId() {
        return currentGroupId;
    }

    public void setCurrentGroupId(int currentGroupId) {
        this.currentGroupId = currentGroupId;
    }

    public String getRscID() {
        return rscID;
    }

    public void setRscID(String rscID) {
        this.rscID = rscID;
    }


    public String getRscImage() {
        return rscImage;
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


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
