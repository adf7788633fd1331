/*
 * Holds the attributes of one resource as mutable fields with a getter and setter each, plus lists
 * of associated items and of recommended items. Setters store values and list references as given,
 * and getters return them unchanged. A caller that edits a returned list therefore edits this
 * object's list. Unlike ItemSecondResourceEntity, this class does not implement Serializable.
 */
package com.obdera.g12emobile.resource.entities;

import com.obdera.g12emobile.home.entities.ItemRecommendSecondEntity;

import java.util.List;

public class ResourceEntity {

    /**
     * Associated items; null until set, and the same list reference is shared with whoever set it.
     */
    private List<ItemSecondResourceEntity> associates;

    /**
     * Recommended items of a type from the home package; null until set.
     */
    private List<ItemRecommendSecondEntity> recommends;

    /**
     * Numeric ids such as this, gradeID, phaseID and subjectID default to 0 when never set, so 0
     * cannot be told apart from an absent value.
     */
    private int areaID;
    private String author;
    private String chapterName;
    /**
     * Stored as boolean while favStatus is an int, so the two must be read with different types.
     */
    private boolean collectStatus;
    private String curorgID;
    private int downNum;
    private int favNum;
    private int favStatus;
    /**
     * feePrice, price and priceType are whole ints; no fraction can be held.
     */
    private int feePrice;
    private int gradeID;
    /**
     * ifBuy and ifFree are booleans whose getters carry an is prefix, giving isIfBuy and isIfFree.
     */
    private boolean ifBuy;
    private boolean ifFree;
    /**
     * The is-named flags from here to isVery are ints, not booleans, and their accessors keep the
     * is in the name, e.g. getIsCourse.
     */
    private int isCourse;
    private int isDisplay;
    private int isFine;
    private int isRecommend;
    private int isSubScribe;
    private int isValid;
    private int isVery;
    private String materialName;
    private String newName;
    private String oldName;
    /**
     * Text ids such as orgID, curorgID, packID, parentID and rscID are Strings and default to
     * null, whereas areaID and the other numeric ids default to 0.
     */
    private String orgID;
    /**
     * owner and uploadUser are ints and default to 0.
     */
    private int owner;
    private String packID;
    private String packName;
    private String parentID;
    private int phaseID;
    private String phaseName;
    private String preview;
    private int price;
    private int priceType;
    private String publisher;
    private String qrImageUrl;
    private String realName;
    private String rscDesc;
    /**
     * Also present on ItemSecondResourceEntity with the same int type, so values can be copied
     * across without conversion.
     */
    private int rscFileType;
    private String rscFormat;
    /**
     * A String here and in ItemSecondResourceEntity, where associateRscID is a String as well.
     */
    private String rscID;
    private String rscImage;
    private String rscKey;
    private String rscNewPath;
    private String rscPageSize;
    private String rscPath;
    /**
     * An int, so it holds values up to 2147483647 only.
     */
    private int rscSize;
    private String shareURL;
    private int sortID;
    private int status;
    private String subName;
    private int subjectID;
    private String title;
    /**
     * uploadDate and uploadDateStr are both Strings; nothing in this class parses them or keeps
     * them in step.
     */
    private String uploadDate;
    private String uploadDateStr;
    private int uploadUser;
    private String versionName;
    /**
     * Defaults to 0 when never set.
     */
    private int yearNo;
    /**
     * Null until set rather than empty, so callers iterating it need a null check.
     */
    private List<String> tags;

    /**
     * Returns the stored reference, so changes to the returned list show up in this object.
     */
    public List<ItemSecondResourceEntity> getAssociates() {
        return associates;
    }

    /**
     * Replaces the reference; passing null returns the associated items to the unset state.
     */
    public void setAssociates(List<ItemSecondResourceEntity> associates) {
        this.associates = associates;
    }

    public List<ItemRecommendSecondEntity> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<ItemRecommendSecondEntity> recommends) {
        this.recommends = recommends;
    }

    public int getAreaID() {
        return areaID;
    }

    public void setAreaID(int areaID) {
        this.areaID = areaID;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    /**
     * Boolean getters follow the is prefix convention, so bean-style property lookup sees a
     * property named collectStatus.
     */
    public boolean isCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(boolean collectStatus) {
        this.collectStatus = collectStatus;
    }

    public String getCurorgID() {
        return curorgID;
    }

    public void setCurorgID(String curorgID) {
        this.curorgID = curorgID;
    }

    public int getDownNum() {
        return downNum;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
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

    public int getFeePrice() {
        return feePrice;
    }

    public void setFeePrice(int feePrice) {
        this.feePrice = feePrice;
    }

    public int getGradeID() {
        return gradeID;
    }

    public void setGradeID(int gradeID) {
        this.gradeID = gradeID;
    }

    /**
     * The property name seen by bean-style lookup is ifBuy.
     */
    public boolean isIfBuy() {
        return ifBuy;
    }

    public void setIfBuy(boolean ifBuy) {
        this.ifBuy = ifBuy;
    }

    public boolean isIfFree() {
        return ifFree;
    }

    public void setIfFree(boolean ifFree) {
        this.ifFree = ifFree;
    }

    /**
     * Int flag getters use get plus the field name, so the property seen by bean-style lookup is
     * isCourse.
     */
    public int getIsCourse() {
        return isCourse;
    }

    public void setIsCourse(int isCourse) {
        this.isCourse = isCourse;
    }

    public int getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }

    public int getIsFine() {
        return isFine;
    }

    public void setIsFine(int isFine) {
        this.isFine = isFine;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getIsSubScribe() {
        return isSubScribe;
    }

    public void setIsSubScribe(int isSubScribe) {
        this.isSubScribe = isSubScribe;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public int getIsVery() {
        return isVery;
    }

    public void setIsVery(int isVery) {
        this.isVery = isVery;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public String getOrgID() {
        return orgID;
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public String getPackID() {
        return packID;
    }

    public void setPackID(String packID) {
        this.packID = packID;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public int getPhaseID() {
        return phaseID;
    }

    public void setPhaseID(int phaseID) {
        this.phaseID = phaseID;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    /**
     * Returns the stored int unchanged; no unit or scale is applied here.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getQrImageUrl() {
        return qrImageUrl;
    }

    public void setQrImageUrl(String qrImageUrl) {
        this.qrImageUrl = qrImageUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRscDesc() {
        return rscDesc;
    }

    public void setRscDesc(String rscDesc) {
        this.rscDesc = rscDesc;
    }

    public int getRscFileType() {
        return rscFileType;
    }

    public void setRscFileType(int rscFileType) {
        this.rscFileType = rscFileType;
    }

    public String getRscFormat() {
        return rscFormat;
    }

    public void setRscFormat(String rscFormat) {
        this.rscFormat = rscFormat;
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

    public String getRscKey() {
        return rscKey;
    }

    public void setRscKey(String rscKey) {
        this.rscKey = rscKey;
    }

    public String getRscNewPath() {
        return rscNewPath;
    }

    public void setRscNewPath(String rscNewPath) {
        this.rscNewPath = rscNewPath;
    }

    public String getRscPageSize() {
        return rscPageSize;
    }

    public void setRscPageSize(String rscPageSize) {
        this.rscPageSize = rscPageSize;
    }

    public String getRscPath() {
        return rscPath;
    }

    public void setRscPath(String rscPath) {
        this.rscPath = rscPath;
    }

    /**
     * Returns the raw stored size with no unit conversion.
     */
    public int getRscSize() {
        return rscSize;
    }

    public void setRscSize(int rscSize) {
        this.rscSize = rscSize;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public int getSortID() {
        return sortID;
    }

    public void setSortID(int sortID) {
        this.sortID = sortID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(int subjectID) {
        this.subjectID = subjectID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returned as stored; no formatting is applied.
     */
    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    /**
     * Independent of uploadDate; setting one does not update the other.
     */
    public String getUploadDateStr() {
        return uploadDateStr;
    }

    public void setUploadDateStr(String uploadDateStr) {
        this.uploadDateStr = uploadDateStr;
    }

    public int getUploadUser() {
        return uploadUser;
    }

    public void setUploadUser(int uploadUser) {
        this.uploadUser = uploadUser;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getYearNo() {
        return yearNo;
    }

    public void setYearNo(int yearNo) {
        this.yearNo = yearNo;
    }

    /**
     * Returns null when setTags was never called.
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * Stores the reference as given, so the caller's later edits to that list show up here.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
