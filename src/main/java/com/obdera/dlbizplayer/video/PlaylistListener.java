/*
 * Playlist callbacks; BizVideoPlayerView calls the first four through the manager's
 * videoController from button, top bar and chapter actions.
 */
package com.obdera.dlbizplayer.video;

import com.obdera.dlplayer.domain.PlayerItem;

/**
 * 视频回调
 */
public interface PlaylistListener {
    void onPreviousItem(PlayerItem playerItem);

    void onNextItem(PlayerItem playerItem);

    void onItemCompleted(PlayerItem playerItem);

    void onItemDeleted(PlayerItem item);

    void onMessageChanged(String msg);

    void onItemPaused(PlayerItem item);
}
