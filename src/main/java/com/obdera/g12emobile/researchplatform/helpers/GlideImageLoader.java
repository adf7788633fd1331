/*
 * Supplies the picture library's ImageEngine by loading images with Glide through one lazily
 * created shared instance. Most methods load straight into an ImageView, adding placeholders, size
 * limits or GIF decoding as each case needs. The five-argument loadImage instead decodes a bitmap
 * and, once it arrives, shows it either in a plain ImageView or in a zoomable
 * SubsamplingScaleImageView, reporting loading start and end to an optional listener.
 * loadFolderImage also wraps its bitmap in a drawable with rounded corners.
 */
package com.obdera.g12emobile.researchplatform.helpers;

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

/**
 * Shared loader passed to the picture library as its ImageEngine. Every method runs the URL through
 * UrlUtils.toHttps before loading.
 */
public class GlideImageLoader implements ImageEngine {

    /**
     * Set by getInstance on its first call and returned by every later call.
     */
    private static GlideImageLoader instance;

    private GlideImageLoader() {
    }

    public static GlideImageLoader getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops a thread
        // that waited for the lock from creating a second one.
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 加载普通图片
     */
    @Override
    public void loadImage(Context context, String url, ImageView placeImageView) {
        Glide.with(context).load(UrlUtils.toHttps(url)).into(placeImageView);
    }

    @Override
    public void loadImage(final Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback listener) {
        // A custom ImageViewTarget bound to imageView is used so that setResource below, not
        // Glide's default handling, decides which view shows the bitmap.
        Glide.with(context).asBitmap().load(UrlUtils.toHttps(url)).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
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
                // onHideLoading() is called here and also on failure, so it fires once on either
                // outcome. onShowLoading() fires only when loading starts.
                if (listener != null) {
                    listener.onHideLoading();
                }
                // A null resource leaves the visibility and content of both views as they were,
                // after only hiding the loading state.
                if (resource != null) {
                    boolean isLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    // Exactly one of the two views ends up visible, chosen by MediaUtils.isLongImg
                    // from the bitmap's width and height.
                    longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(!isLongImg ? View.VISIBLE : View.GONE);
                    if (isLongImg) {
                        // Zoom, pan and quick scale are switched on only for the long-image view;
                        // the plain ImageView path gets no zoom handling here.
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(2);
                        longImageView.setDoubleTapZoomDpi(2);
                        longImageView.setImage(ImageSource.bitmap(resource),
                                new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

    @Override
    public void loadFolderImage(final Context context, String url, final ImageView imageView) {
        // override(180, 180) followed by sizeMultiplier(0.5f) makes Glide decode at half the
        // overridden size, 90 by 90 pixels, scaled with fitCenter to fit inside it while keeping
        // the aspect ratio.
        Glide.with(context)
                .asBitmap()
                .load(UrlUtils.toHttps(url))
                .override(180, 180)
                .fitCenter()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Replaces the default bitmap handling of BitmapImageViewTarget, so the
                        // view gets the rounded drawable instead of the raw bitmap; the radius of
                        // 8 is in pixels, not dp.
                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        roundedBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(roundedBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // asGif requests GIF decoding, so the view receives an animated drawable rather than a
        // still bitmap.
        Glide.with(context).asGif().load(UrlUtils.toHttps(url)).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells load at up to 200 by 200 pixels, fitted inside with fitCenter, and show the
        // shared placeholder until the image arrives; unlike loadFolderImage, there is no size
        // multiplier or rounding.
        Glide.with(context).load(UrlUtils.toHttps(url)).override(200, 200).fitCenter().apply(
                new RequestOptions().placeholder(R.drawable.picture_image_placeholder)).into(imageView);
    }
}
