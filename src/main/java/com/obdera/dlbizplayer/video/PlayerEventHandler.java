/*
 * Callback contract that lets the marketing helper take over player events while canHandle returns
 * true.
 */
package com.obdera.dlbizplayer.video;

import com.obdera.player.listener.PlayerStateListener;

/**
 * 精准营销工具，回调监听处理
 */
public interface PlayerEventHandler {
  boolean canHandle();
  void handlePlayerEvent(BizVideoPlayerView player, PlayerStateListener videoEvents);
}
