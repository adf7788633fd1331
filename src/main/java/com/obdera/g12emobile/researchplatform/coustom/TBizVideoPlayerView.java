/*
 * Subclasses BizVideoPlayerView with no added behaviour. Each of the three constructors passes its
 * arguments straight to the matching parent constructor, so the view can be created in code or
 * inflated from XML with or without a style attribute.
 */
package com.obdera.g12emobile.researchplatform.coustom;

import android.content.Context;
import android.util.AttributeSet;

import com.obdera.dlbizplayer.video.BizVideoPlayerView;

/**
 * The task video's player with bullet comments (VideoDanmuActivity).
 */
public class TBizVideoPlayerView extends BizVideoPlayerView {

    public TBizVideoPlayerView(Context context) {
        super(context);
    }

    public TBizVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TBizVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
