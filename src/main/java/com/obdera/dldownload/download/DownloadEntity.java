package com.obdera.dldownload.download;

import com.obdera.download.core.DownloadTaskInfo;

/**
 * 下载中心的下载任务
 */
public class DownloadEntity extends DownloadTaskInfo {
}
