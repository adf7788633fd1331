/*
 * A download task record that adds a final file name and a display label to DownloadTaskInfo.
 * toString prints both ahead of the parent's fields.
 */
package com.obdera.g12emobile.app.download.core.entity;

import com.obdera.download.core.DownloadTaskInfo;

/**
 * 下载到指定目录的文件：下载时写入fileName，完成后移为targetName
 */
public class DownloadTask extends DownloadTaskInfo {

    /**
     * Null until setTargetName is called.
     */
    private String targetName;
    private String displayName;

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return "DownloadTask{" +
                "targetName='" + targetName + '\'' +
                ", displayName='" + displayName + '\'' +
                "} " + super.toString();
    }
}
