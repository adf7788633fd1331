package com.obdera.dlbizplayer.video.chapter;

import com.obdera.dlplayer.domain.PlayerItem;

/**
 * One chapter row. Its PlayerItem id is compared with the playing item's id to pick the highlight.
 */
public interface ChapterItem {

    String getTitle();

    PlayerItem getPlayerItem();
}
