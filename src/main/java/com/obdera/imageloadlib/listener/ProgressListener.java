/*
 * Callback that receives a load's progress as an int.
 */
package com.obdera.imageloadlib.listener;

/**
 * 加载进度监听
 */
public interface ProgressListener {

    void onProgress(int progress);

}
