/*
 * Converts a Drawable resource to bytes by branching on the Drawable's runtime type and delegating
 * to one of two injected transcoders; other Drawable types yield null.
 */
package com.bumptech.glide.load.resource.e;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class DrawableBytesTranscoder
  implements ResourceTranscoder<Drawable, byte[]>
{
  private final BitmapPool bitmapPool;
  private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
  private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;
  
  public DrawableBytesTranscoder(BitmapPool bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder, ResourceTranscoder<GifDrawable, byte[]> gifTranscoder)
  {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }
  
  @Override
  public Resource<byte[]> transcode(Resource<Drawable> resource, Options options)
  {
    Drawable drawable = resource.get();
    if ((drawable instanceof BitmapDrawable)) {
      // The Bitmap is rewrapped with bitmapPool because the bitmap transcoder takes a
      // Resource<Bitmap>, not the Drawable.
      return this.bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable)drawable).getBitmap(), this.bitmapPool), options);
    }
    if ((drawable instanceof GifDrawable)) {
      // The same resource object is passed on, only recast, rather than a new wrapper.
      return this.gifTranscoder.transcode(toGifResource(resource), options);
    }
    // Callers must handle null for any Drawable other than these two kinds.
    return null;
  }
  
  // The caller has already checked that the resource holds a GifDrawable.
  private static Resource<GifDrawable> toGifResource(Resource<Drawable> resource)
  {
    // Casting through the raw type compiles; the unchecked cast verifies nothing at runtime.
    return (Resource<GifDrawable>) (Resource) resource;
  }
}
