package com.obdera.imageloadlib.listener;

import android.content.Context;

import com.obdera.imageloadlib.options.ImageLoadOptions;

/**
 * 图片加载引擎
 */
public interface ImageLoadEngine {


    /**
     * 加载图片
     *
     * @param context
     * @param res          资源
     * @param loadOption   加载参数
     * @param loadListener 加载监听
     * @param isBlur       是否模糊
     * @param <T>
     */
    <T> void load(Context context, T res, ImageLoadOptions loadOption, ResultLoadListener loadListener, boolean isBlur);

    /**
     * 暂停
     *
     * @param context
     */
    void pauseRequests(Context context);

    /**
     * 继续加载
     *
     * @param context
     */
    void resumeRequests(Context context);

}
