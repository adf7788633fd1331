// Stand-in for PictureSelector's image-engine interface (the library is not served; the method
// names are the minified ones the implementers override).
package com.luck.picture.lib.d;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.g.e_2;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public interface b_2 {

    /** Loads a picture. */
    void a(Context context, String url, ImageView imageView);

    /** Loads a large picture, into longImageView when it is a long one. */
    void a(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, e_2 listener);

    /** Loads a rounded thumbnail of an album. */
    void b(Context context, String url, ImageView imageView);

    /** Loads a GIF. */
    void c(Context context, String url, ImageView imageView);

    /** Loads a grid thumbnail. */
    void d(Context context, String url, ImageView imageView);
}
