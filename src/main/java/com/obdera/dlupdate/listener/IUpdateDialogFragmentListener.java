package com.obdera.dlupdate.listener;

import com.obdera.dlupdate.UpdateAppBean;

/**
 * Events of the update dialog: the user declined the update, or the download failed.
 */
public interface IUpdateDialogFragmentListener {

    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);

    void onUpdateNotifyDialogFailed(UpdateAppBean updateApp);
}
