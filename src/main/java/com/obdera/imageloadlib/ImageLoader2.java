/*
 * Process-wide singleton that implements ImageLoadEngine by forwarding each call unchanged to a
 * DefaultImageLoadEngine created with the instance. getInstance uses double-checked locking, and
 * the volatile field makes the fully constructed instance visible to other threads.
 */
package com.obdera.imageloadlib;

import android.content.Context;

import com.obdera.imageloadlib.listener.ImageLoadEngine;
import com.obdera.imageloadlib.listener.ResultLoadListener;
import com.obdera.imageloadlib.options.DefaultImageLoadEngine;
import com.obdera.imageloadlib.options.ImageLoadOptions;

/**
 * 自定义ImageLoader2
 */
public class ImageLoader2 implements ImageLoadEngine {

    private static volatile ImageLoader2 instance;

    /**
     * Set only in the constructor and never replaced, so the default engine handles every request.
     */
    private ImageLoadEngine engine;


    private ImageLoader2() {
        engine = new DefaultImageLoadEngine();
    }

    public static ImageLoader2 getInstance() {
        if (null == instance) {
            synchronized (ImageLoader2.class) {
                if (null == instance) {
                    instance = new ImageLoader2();
                }
            }
        }
        return instance;
    }


    @Override
    public <T> void load(Context context, T res, ImageLoadOptions options, ResultLoadListener loadListener, boolean isBlur) {
        engine.load(context, res, options, loadListener, isBlur);
    }


    @Override
    public void pauseRequests(Context context) {
        engine.pauseRequests(context);
    }

    @Override
    public void resumeRequests(Context context) {
        engine.resumeRequests(context);
    }


}
