/*
 * Supplies Glide-based loading for the picture library's ImageEngine through one lazily created
 * shared instance. Every method passes the URL through UrlUtils.toHttps before loading. It then
 * either lets Glide fill the ImageView or supplies a custom target: one moves long images onto a
 * zoomable subsampling view, and another rounds the corners of folder thumbnails. Grid and folder
 * thumbnails are scaled down and show a placeholder while loading.
 */
package com.obdera.g12emobile.app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.utils.UrlUtils;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class GlideImageLoader implements ImageEngine {
    private static GlideImageLoader instance;

    public static GlideImageLoader getInstance() {

        // Double-checked: the outer check skips locking once the instance exists, and the inner
        // check inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {

            synchronized (GlideImageLoader.class) {

                if (instance == null) {

                    instance = new GlideImageLoader();

                }

            }

        }

        return instance;

    }

    private GlideImageLoader() {

    }

    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(UrlUtils.toHttps(url)).into(imageView);
    }

    /**
     * 加载大图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param longImageView
     */
    @Override
    public void loadImage(Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback listener) {
        // Loads as a Bitmap so its width and height can decide which of the two views shows it;
        // the listener's indicator is shown at start and hidden on failure or success.
        Glide.with(context).asBitmap().load(UrlUtils.toHttps(url)).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                // Super runs first and clears the view through setResource(null), which calls
                // onHideLoading, so onShowLoading has to come after it to leave the indicator
                // showing.
                super.onLoadStarted(placeholder);
                if (listener != null) {
                    listener.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (listener != null) {
                    listener.onHideLoading();
                }
            }

            @Override
            protected void setResource(Bitmap resource) {
                if (listener != null) {
                    listener.onHideLoading();
                }

                // ImageViewTarget also calls this with null when a load starts or fails, so the
                // null check leaves both views as they are then.
                if (resource != null) {
                    // MediaUtils decides from the dimensions alone, and exactly one of the two
                    // views is made visible.
                    boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                    // 加载长图处理
                    if (eqLongImage) {
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(2);
                        longImageView.setDoubleTapZoomDpi(2);
                        // Starts at scale 0, centre (0, 0) and orientation 0 as passed to
                        // ImageViewState; double-tap zoom animates over 100 ms.
                        longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

    /**
     * 加载圆角缩略图
     *
     * @param context
     * @param url
     * @param imageView
     */
    @Override
    public void loadFolderImage(Context context, String url, final ImageView imageView) {
        // override(180, 180) with sizeMultiplier(0.5f) asks Glide for a bitmap fitted inside 90 by
        // 90 pixels without cropping.
        Glide.with(context).asBitmap().load(UrlUtils.toHttps(url)).override(180, 180).fitCenter().sizeMultiplier(0.5f).apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder)).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // Replaces the default bitmap setter so the decoded bitmap is shown through a
                // drawable with an 8-pixel corner radius.
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCornerRadius(8);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    /**
     * 加载GIF图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(UrlUtils.toHttps(url)).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Same as the plain loader, but fitted inside 200 by 200 and showing a placeholder while
        // loading.
        Glide.with(context).load(UrlUtils.toHttps(url)).override(200, 200).fitCenter().apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder)).into(imageView);
    }
}
