package com.obdera.player.listener;

/**
 * The player whose state an event reports; handed to event handlers with each event.
 */
public interface PlayerStateListener {
}
