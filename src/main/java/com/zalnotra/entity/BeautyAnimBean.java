package com.zalnotra.entity;

/**
 * An animation prop: its picture, whether it is selected, and the zip to download.
 */
public class BeautyAnimBean {

    private final String imgUrl;
    private final boolean isSelect;
    private final String zipUrl;

    public BeautyAnimBean(String imgUrl, boolean isSelect, String zipUrl) {
        this.imgUrl = imgUrl;
        this.isSelect = isSelect;
        this.zipUrl = zipUrl;
    }
}
