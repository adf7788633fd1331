/*
 * Hooks for fullscreen changes and key codes, each returning a boolean.
 */
package com.obdera.dlbizplayer.video;

public interface VideoKeyListener {

    boolean handleFullscreen(boolean isFullscreen);

    boolean handleKey(int keyCode);
}
