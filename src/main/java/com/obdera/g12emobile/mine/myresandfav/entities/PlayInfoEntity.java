/*
 * A mutable header record for a group's video page, with one getter and setter per field. Being
 * Serializable, it can travel whole in a Bundle or Intent extra.
 */
package com.obdera.g12emobile.mine.myresandfav.entities;

import java.io.Serializable;

/**
 * The knowledge group or part shown at the top of the group's video page.
 */
public class PlayInfoEntity implements Serializable {

    /**
     * groupID is a primitive int and reads 0 when never set, while the text fields stay null.
     */
    private int groupID;
    private String title;
    private String realName;
    /**
     * uploadDate is kept as text; no date format is imposed or checked here.
     */
    private String uploadDate;
    private String shareURL;

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }
}
