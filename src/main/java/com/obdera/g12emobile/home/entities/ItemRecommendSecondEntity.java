/*
 * Data holder for one recommended resource card. It holds the resource's identity and file type,
 * its display text, phase and subject ids, favourite count and status, a share URL, tag strings
 * and a showTitle flag. Every member is a plain field with a getter and a setter.
 */
package com.obdera.g12emobile.home.entities;

import java.util.List;

/**
 * A recommended resource card.
 */
public class ItemRecommendSecondEntity {

    /**
     * The resource id is a String, unlike the int phase and subject ids, so compare it with equals
     * rather than ==.
     */
    private String rscID;
    /**
     * The file type is an int code whose values are not defined in this class.
     */
    private int rscFileType;
    private String title;
    private String rscImage;
    private String realName;
    private String versionName;
    private int phaseID;
    private int subjectID;
    /**
     * favNum and favStatus are independent. setFavStatus does not touch favNum, so a caller that
     * changes one has to update the other itself.
     */
    private int favNum;
    private int favStatus;
    private String shareURL;
    /**
     * This list is null until set and is returned by reference.
     */
    private List<String> tags;
    /**
     * It defaults to false until something calls setShowTitle(true).
     */
    private boolean showTitle;

    public String getRscID() {
        return rscID;
    }

    public void setRscID(String rscID) {
        this.rscID = rscID;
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

    public String getRscImage() {
        return rscImage;
    }

    public void setRscImage(String rscImage) {
        this.rscImage = rscImage;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getPhaseID() {
        return phaseID;
    }

    public void setPhaseID(int phaseID) {
        this.phaseID = phaseID;
    }

    public int getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(int subjectID) {
        this.subjectID = subjectID;
    }

    public int getFavNum() {
        return favNum;
    }

    public void setFavNum(int favNum) {
        this.favNum = favNum;
    }

    public int getFavStatus() {
        return favStatus;
    }

    public void setFavStatus(int favStatus) {
        this.favStatus = favStatus;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }
}
