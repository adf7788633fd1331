/*
 * Mutable holder for one download task: its index key, URL, save directory, file name, status
 * code, and size and percent counters. Setters store values unchanged with no range checks.
 * toString prints every field for logging.
 */
package com.obdera.download.core;

/**
 * 下载任务基类：地址、保存位置、状态和进度
 */
public class DownloadTaskInfo {

    /**
     * Compared by value, since DownloadIndex defines equals over both of its strings.
     */
    private DownloadIndex downloadIndex;
    private String downloadUrl;
    /**
     * 保存目录
     */
    private String downloadPath;
    /**
     * 下载中写入的文件名
     */
    private String fileName;
    /**
     * Status as a plain int; this class gives its values no meaning or range.
     */
    private int downloadStatus;
    /**
     * The size and percent counters are set separately. Nothing here keeps percent in step with
     * downloadSize and fileSize, so a caller that changes one must update the others.
     */
    private long downloadSize;
    private long fileSize;
    private int percent;

    public DownloadIndex getDownloadIndex() {
        return downloadIndex;
    }

    public void setDownloadIndex(DownloadIndex downloadIndex) {
        this.downloadIndex = downloadIndex;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    @Override
    public String toString() {
        // downloadIndex prints through its own toString, and a null index prints as null.
        return "DownloadTaskInfo{" +
                "downloadIndex=" + downloadIndex +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", downloadPath='" + downloadPath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", downloadStatus=" + downloadStatus +
                ", downloadSize=" + downloadSize +
                ", fileSize=" + fileSize +
                ", percent=" + percent +
                '}';
    }
}
