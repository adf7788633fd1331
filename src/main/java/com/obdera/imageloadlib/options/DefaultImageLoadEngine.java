/*
 * Builds a Glide bitmap request on the application context and applies the caller's options. It
 * reports through the listener either later via a target (main thread) or by blocking on a future
 * (other threads). pauseRequests and resumeRequests act on the same application-scoped request
 * manager.
 */
package com.obdera.imageloadlib.options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obdera.imageloadlib.listener.ImageLoadEngine;
import com.obdera.imageloadlib.listener.ResultLoadListener;

/**
 * Loads images as bitmaps with Glide. On the main thread the result arrives later; on another
 * thread the load runs to its end there. The blur flag is not applied by this engine.
 */
public class DefaultImageLoadEngine implements ImageLoadEngine {

    @Override
    public <T> void load(Context context, T res, ImageLoadOptions loadOption, ResultLoadListener loadListener, boolean isBlur) {
        // The application context keeps the load from being tied to an activity's lifecycle.
        // loadListener must be non-null, since it is called without a check.
        RequestBuilder<Bitmap> request = Glide.with(context.getApplicationContext()).asBitmap().load(res);
        if (loadOption != null) {
            request = request.apply(loadOption.getRequestOptions());
        }
        // Glide does not allow a blocking get on the main thread, hence the split.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            request.into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    loadListener.onResourceReady(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Glide gives no cause here, so one is made that names the resource.
                    loadListener.onLoadFailed(new IllegalStateException("image load failed: " + res));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else {
            try {
                loadListener.onResourceReady(request.submit().get());
            } catch (Exception e) {
                // Any failure of the blocking wait, including interruption, goes to onLoadFailed.
                loadListener.onLoadFailed(e);
            }
        }
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context.getApplicationContext()).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context.getApplicationContext()).resumeRequests();
    }
}
