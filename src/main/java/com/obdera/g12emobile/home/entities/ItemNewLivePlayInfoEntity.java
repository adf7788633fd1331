package com.obdera.g12emobile.home.entities;

/**
 * One live-broadcast card of the Home feed: its picture and the page it opens, as a banner has.
 */
public class ItemNewLivePlayInfoEntity extends ItemBannerEntity {
}
