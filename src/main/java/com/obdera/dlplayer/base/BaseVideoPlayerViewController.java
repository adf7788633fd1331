/*
 * Adds no members beyond three constructors that pass straight to BasePlayerController, so
 * subclasses inherit its single-MediaPlayer playback unchanged.
 */
package com.obdera.dlplayer.base;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 视频播放控制器；线控等系统事件直接作用于它，而不经过音频服务
 */
public abstract class BaseVideoPlayerViewController extends BasePlayerController {

    public BaseVideoPlayerViewController(Context context) {
        super(context);
    }

    public BaseVideoPlayerViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoPlayerViewController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
