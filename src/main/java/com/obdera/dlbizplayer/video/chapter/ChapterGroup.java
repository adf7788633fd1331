package com.obdera.dlbizplayer.video.chapter;

import java.util.List;

/**
 * A titled section whose chapters become one nested list in the chapter dialog.
 */
public interface ChapterGroup<S extends ChapterItem> {

    String getTitle();

    List<S> getChapters();
}
