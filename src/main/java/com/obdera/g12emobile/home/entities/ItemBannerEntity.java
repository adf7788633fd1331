package com.obdera.g12emobile.home.entities;

/**
 * One banner image: the picture and the page it opens (goUrl first, else linkAddress).
 */
public class ItemBannerEntity {

    private String imgUrl;
    private String goUrl;
    private String linkAddress;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getGoUrl() {
        return goUrl;
    }

    public void setGoUrl(String goUrl) {
        this.goUrl = goUrl;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }
}
