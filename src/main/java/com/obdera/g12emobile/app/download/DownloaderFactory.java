/*
 * Returns a new DownloadCheckListener for any type value, so each DownloadNotifier gets its own
 * instance of the same action.
 */
package com.obdera.g12emobile.app.download;

import com.obdera.download.core.DownloadAction;
import com.obdera.g12emobile.app.download.core.DownloadCheckListener;

/**
 * Description: 创建下载操作对象
 */

public class DownloaderFactory {

    public static DownloadAction create(int type) {
        return new DownloadCheckListener();
    }

}
