package com.bumptech.glide.load.resource.e;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.b.v;
import com.bumptech.glide.load.j;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableBytesTranscoder
  implements e_2<Drawable, byte[]>
{
  private final com.bumptech.glide.load.b.a.e_2 bitmapPool;
  private final e_2<Bitmap, byte[]> bitmapTranscoder;
  private final e_2<GifDrawable, byte[]> gifTranscoder;
  
  public DrawableBytesTranscoder(com.bumptech.glide.load.b.a.e_2 bitmapPool, e_2<Bitmap, byte[]> bitmapTranscoder, e_2<GifDrawable, byte[]> gifTranscoder)
  {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }
  
  @Override
  public v<byte[]> a(v<Drawable> resource, j options)
  {
    Drawable drawable = resource.d();
    if ((drawable instanceof BitmapDrawable)) {
      // The bitmap is taken out of the drawable and wrapped together with the pool, so the bitmap
      // transcoder gets a bitmap resource.
      return this.bitmapTranscoder.a(com.bumptech.glide.load.resource.a.d_2.a(((BitmapDrawable)drawable).getBitmap(), this.bitmapPool), options);
    }
    if ((drawable instanceof GifDrawable)) {
      return this.gifTranscoder.a(toGifResource(resource), options);
    }
    // Any other drawable type yields null rather than bytes, so callers must handle a null result.
    return null;
  }
  
  // The caller has already checked that the resource holds a GifDrawable.
  private static v<GifDrawable> toGifResource(v<Drawable> resource)
  {
    // The same resource object is returned under the narrower type. The cast is unchecked, so it
    // is sound only after the instanceof test.
    return (v<GifDrawable>) (v) resource;
  }
}
