package com.obdera.imageloadlib.helper;

import android.content.Context;

import com.obdera.imageloadlib.ImageLoader2;
import com.obdera.imageloadlib.listener.ResultLoadListener;
import com.obdera.imageloadlib.options.ImageLoadOptions;

public class ImageLoadHelper {

    /**
     * load
     *
     * @param context
     * @param res          资源，可以是url,uri
     * @param options      选项配置
     * @param loadListener 加载监听
     * @param isBlur       模糊
     * @param <T>
     */
    public static <T> void load(Context context, T res,
                                ImageLoadOptions options, ResultLoadListener loadListener, boolean isBlur) {
        // All loads go through the shared ImageLoader2 singleton.
        ImageLoader2.getInstance().load(context, res, options, loadListener, isBlur);
    }


    /**
     * 创建option
     *
     * @param placeHolderImg 占位图
     * @param width          图片的宽
     * @param height         图片的高
     * @return
     */
    public static ImageLoadOptions createOptions(int placeHolderImg, int width, int height) {
        // The same resource serves as both the error and placeholder image. skipMemoryCache(false)
        // is set twice; the last call wins, and both values are equal. width and height go
        // unchanged to override.
        return new ImageLoadOptions.Builder()
                .error(placeHolderImg)// error  resid
                .placeholder(placeHolderImg)// Placeholder  resid
                .diskCacheStrategy(ImageLoadOptions.CacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .override(width, height)
                .skipMemoryCache(false).build();

    }

}
