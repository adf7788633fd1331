package com.obdera.dlplayer.base.video;

/**
 * Clicks from the top bar and the setting dialog, handled by the video player view.
 */
public interface PlayerViewListener {

    void onBackClick();

    void onMoreClick();

    void onSpeedSelected(float speed);
}
