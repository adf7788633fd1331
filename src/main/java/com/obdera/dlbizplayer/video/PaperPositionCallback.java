/*
 * Passes an exercise position to the manager's player view by posting it to that view's queue, so
 * handlePaperPosition runs on the UI thread; the manager field must be set before the first
 * callback.
 */
package com.obdera.dlbizplayer.video;

import com.obdera.dlpaperlibrary.paper.listener.PaperListener;

class PaperPositionCallback implements PaperListener.PositionCallback {
    BizVideoPlayerManager manager;

    @Override
    public void onPosition(final int currentPosition) {
        if (manager.playerView != null) {
            manager.playerView.post(new Runnable() {
                @Override
                public void run() {
                    PaperPositionCallback.this.manager.playerView.handlePaperPosition(currentPosition);
                }
            });
        }
    }
}
