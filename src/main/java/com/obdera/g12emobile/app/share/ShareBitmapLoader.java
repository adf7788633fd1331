/*
 * Loads an image URL through ImageLoadHelper and hands a Bitmap to a BitmapCallback, scaling it to
 * a thumbnail when asked. Both listener paths call the callback once. A load failure or a null or
 * non-Bitmap result yields the decoded launcher icon instead of the image. Being a Runnable, it is
 * meant to be submitted to an executor.
 */
package com.obdera.g12emobile.app.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obdera.framework.log.Logger;
import com.obdera.g12emobile.R;
import com.obdera.imageloadlib.helper.ImageLoadHelper;
import com.obdera.imageloadlib.listener.ResultLoadListener;

/**
 * 下载分享用的图片，可选缩放为150x150的缩略图
 */

public class ShareBitmapLoader implements Runnable {
    private static final String TAG = "a";
    private String imageUrl;
    /**
     * When true, the callback gets a 150x150 copy and the loaded bitmap is recycled.
     */
    private boolean compress;

    /**
     * These fields are read by the anonymous listener when the load completes.
     */
    public Activity activity;
    public BitmapCallback callback;

    public ShareBitmapLoader(Activity context, String urlString, boolean compressBitmap,
                             BitmapCallback callback) {
        this.activity = context;
        this.callback = callback;
        this.imageUrl = urlString;
        this.compress = compressBitmap;
    }

    @Override
    public void run() {
        loadBitmap();
    }

    private void loadBitmap() {

        ImageLoadHelper.load(activity, imageUrl, ImageLoadHelper.createOptions(0, 0, 0),
                new ResultLoadListener() {
                    @Override
                    public void onLoadFailed(Throwable e) {
                        Logger.log(TAG, "downloadShareBitmap onRequestFailed");
                        e.printStackTrace();
                        // On failure the callback still fires, with the launcher icon decoded from
                        // resources, so the caller can go on with the share.
                        callback.onBitmapReady(BitmapFactory.decodeResource(
                                activity.getResources(), R.drawable.ic_launcher));
                    }

                    @Override
                    public void onResourceReady(Object o) {
                        if (o != null && o instanceof Bitmap) {
                            Bitmap bitmap = (Bitmap) o;
                            if (compress) {
                                // Both sides are forced to 150 px without keeping the aspect
                                // ratio, so a 300x200 image is stretched to 150x150. Filtering
                                // smooths the scaled result.
                                Bitmap thumbBitmap = Bitmap.createScaledBitmap(
                                        bitmap, 150, 150, true);
                                callback.onBitmapReady(thumbBitmap);
                                // The original is recycled only after the thumbnail has been
                                // handed over. Afterwards only the thumbnail may be used, and any
                                // exception from recycling is printed and ignored.
                                if (bitmap != null) {
                                    try {
                                        if (!bitmap.isRecycled()) {
                                            bitmap.recycle();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // Without compression the loaded bitmap is passed through
                                // unchanged and is not recycled.
                                callback.onBitmapReady(bitmap);
                            }
                        } else {
                            // For a null or non-Bitmap result the callback gets the launcher icon.
                            callback.onBitmapReady(BitmapFactory.decodeResource(
                                    activity.getResources(), R.drawable.ic_launcher));
                        }
                    }
                }, true);

    }


    /**
     * Receives either the loaded (possibly scaled) image or the launcher-icon fallback.
     */
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }
}
