/*
 * Decodes the picked image at a reduced size, shows it fitted in the view, and on request crops
 * the largest centered square from that decoded bitmap. setImageSrc must run before clip; until a
 * decode succeeds, clip returns null.
 */
package com.obdera.g12emobile.view.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * 裁剪图片的布局：显示图片，裁出图片中间的正方形区域
 */
public class ClipViewLayout extends FrameLayout {

    /**
     * Longest side the decoded bitmap may keep after power-of-two subsampling.
     */
    private static final int MAX_SIDE = 1280;

    private final ImageView imageView;
    private Bitmap bitmap;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 加载要裁剪的图片
     */
    public void setImageSrc(Uri uri) {
        bitmap = decode(uri);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 裁剪：返回图片中间的正方形部分，没有图片时返回null
     */
    public Bitmap clip() {
        if (bitmap == null) {
            return null;
        }
        // For a 1000x750 bitmap: side 750, left 125, top 0.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        return Bitmap.createBitmap(bitmap, left, top, side, side);
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so the stream is opened twice.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            // The sample doubles until the longest side fits: a 4000x3000 image tries 1 and 2,
            // then stops at 4 and decodes to about 1000x750.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            // An unreadable or unpermitted URI yields null, which also clears the view.
            return null;
        }
    }
}
