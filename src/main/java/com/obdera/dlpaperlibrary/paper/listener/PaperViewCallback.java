package com.obdera.dlpaperlibrary.paper.listener;

/**
 * 讲义视图的回调
 */
public interface PaperViewCallback {
}
