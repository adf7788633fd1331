/*
 * Subclasses BizVideoPlayerView unchanged. Its three constructors forward their arguments to the
 * matching parent constructors, so the view can be built in code or inflated from XML, with or
 * without a style attribute.
 */
package com.obdera.g12emobile.researchplatform.coustom;

import android.content.Context;
import android.util.AttributeSet;

import com.obdera.dlbizplayer.video.BizVideoPlayerView;

/**
 * The task video's player (VideoPlayActivity).
 */
public class TVideoPlayerView extends BizVideoPlayerView {

    public TVideoPlayerView(Context context) {
        super(context);
    }

    public TVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
