/*
 * Callback set for overlay changes: shown, moved to a position, hidden, failed and closed.
 */
package com.obdera.accmobile.httpcapture.widget.overlay;

public interface OverlayListener {
    void onShow();

    void onMove(int x, int y);

    void onHide();

    void onError();

    void onClose();
}
