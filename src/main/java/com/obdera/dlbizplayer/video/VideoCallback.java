/*
 * Callback with one no-argument method, called to signal an update.
 */
package com.obdera.dlbizplayer.video;

public interface VideoCallback {
    void onUpdate();
}
