package com.obdera.dlbizplayer.video.chapter;

import com.obdera.dlplayer.domain.PlayerItem;

public interface ChapterSelectListener {
    /**
     * The item can be null when a ChapterItem returns no PlayerItem.
     */
    void onChapterSelected(PlayerItem item);
    void onContainerClick();
}
