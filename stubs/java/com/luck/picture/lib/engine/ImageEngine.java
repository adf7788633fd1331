// Stand-in for PictureSelector's image-engine interface, ImageEngine (the library is not served).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public interface ImageEngine {

    /** Loads a picture. */
    void loadImage(Context context, String url, ImageView imageView);

    /** Loads a large picture, into longImageView when it is a long one. */
    void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback listener);

    /** Loads a rounded thumbnail of an album. */
    void loadFolderImage(Context context, String url, ImageView imageView);

    /** Loads a GIF. */
    void loadAsGifImage(Context context, String url, ImageView imageView);

    /** Loads a grid thumbnail. */
    void loadGridImage(Context context, String url, ImageView imageView);
}
