/*
 * Contract for binding a player view with a state listener, plus an availability check.
 */
package com.obdera.dlbizplayer.video;

import com.obdera.player.listener.PlayerStateListener;

public interface BizVideoPlayerBinder {

    void bindPlayer(BizVideoPlayerView player, PlayerStateListener stateListener);

    boolean isAvailable();
}
