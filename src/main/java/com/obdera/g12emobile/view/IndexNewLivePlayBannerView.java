package com.obdera.g12emobile.view;

import android.content.Context;

import com.obdera.g12emobile.home.entities.ItemNewLivePlayInfoEntity;

/**
 * One page of the Home live-broadcast banner: the broadcast's picture.
 */
public class IndexNewLivePlayBannerView extends IndexBannerView {

    public IndexNewLivePlayBannerView(Context context) {
        super(context);
    }

    public void setItem(ItemNewLivePlayInfoEntity item) {
        setImageUrl(item.getImgUrl());
    }
}
