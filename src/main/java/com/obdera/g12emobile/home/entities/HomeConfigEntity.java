/*
 * Carries the three lists that fill the top of the Home feed. Each list is null until set and is
 * returned by reference.
 */
package com.obdera.g12emobile.home.entities;

import com.obdera.g12emobile.view.HomeTopicEntity;

import java.util.List;

/**
 * The Home feed's top content: banners, news topics and live broadcasts.
 */
public class HomeConfigEntity {

    private List<ItemBannerEntity> imageLibraryList;
    private List<HomeTopicEntity> selectTopic;
    /**
     * Holds ItemNewLivePlayInfoEntity, which extends ItemBannerEntity, so these cards carry the
     * same image and link fields as the banners in imageLibraryList.
     */
    private List<ItemNewLivePlayInfoEntity> imageZhiBoLibraryList;

    public List<ItemBannerEntity> getImageLibraryList() {
        return imageLibraryList;
    }

    public void setImageLibraryList(List<ItemBannerEntity> imageLibraryList) {
        this.imageLibraryList = imageLibraryList;
    }

    public List<HomeTopicEntity> getSelectTopic() {
        return selectTopic;
    }

    public void setSelectTopic(List<HomeTopicEntity> selectTopic) {
        this.selectTopic = selectTopic;
    }

    public List<ItemNewLivePlayInfoEntity> getImageZhiBoLibraryList() {
        return imageZhiBoLibraryList;
    }

    public void setImageZhiBoLibraryList(List<ItemNewLivePlayInfoEntity> imageZhiBoLibraryList) {
        this.imageZhiBoLibraryList = imageZhiBoLibraryList;
    }
}
