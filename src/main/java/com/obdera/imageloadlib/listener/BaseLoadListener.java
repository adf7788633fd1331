package com.obdera.imageloadlib.listener;

/**
 * 加载监听基类
 */

public abstract class BaseLoadListener<R> {


    /**
     * 加载成功，返回加载的资源
     *
     * @param resource
     */
    public void onResourceReady(R resource) {

    }

    /**
     * 加载失败
     *
     * @param e
     */
    public void onLoadFailed(Throwable e) {

    }
}
