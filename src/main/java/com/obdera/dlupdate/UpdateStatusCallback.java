package com.obdera.dlupdate;

/**
 * Result of one update check: an update was offered, or there is none (or it was declined or
 * failed).
 */
public interface UpdateStatusCallback {

    void onNeedUpdate();

    void onUnNeedUpdate();
}
