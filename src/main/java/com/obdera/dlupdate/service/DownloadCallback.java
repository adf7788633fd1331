package com.obdera.dlupdate.service;

import java.io.File;

/**
 * APP版本更新回调接口
 *
 */

public interface DownloadCallback {

    /**
     * 下载开始调用
     */
    void onStart();


    /**
     * 设置文件MAX大小
     */
    void setMax(long fileSize);

    /**
     * 下载进度回调
     *
     * @param progress    当前下载进度值
     * @param lastedTotal 下载总进度
     */
    void onProgress(float progress, long lastedTotal);


    /**
     * 下载完成调用
     *
     * @param file 下载文件
     * @return 尝试解析安装
     */
    boolean onFinish(File file);

    /**
     * 当app在前或静默下载完成并且需要自行安装时
     */
    boolean onInstallAppAndAppOnForeground(File file);

    /**
     * 下载错误回调
     *
     * @param err 错误消息
     */
    void onError(String err);
    /**
     * 下载错误回调
     *
     * @param err 错误消息
     */
    void onRetryError(String err);
}
