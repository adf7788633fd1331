/*
 * Creates a new DownloadNotifier for the given type; DownloadDispatcher caches the result per
 * type.
 */
package com.obdera.g12emobile.app.download;

/**
 * Description: 按类型创建事件监听
 */

public class HandlerFactory {
    public static DownloadListener2 create(int type) {
        return new DownloadNotifier(type);
    }
}
