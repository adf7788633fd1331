/*
 * Turns a decoded Bitmap resource into a BitmapDrawable resource by handing it to
 * LazyBitmapDrawableResource.obtain along with the Resources stored at construction; options are
 * ignored.
 */
package com.bumptech.glide.load.resource.e;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.Preconditions;

public class BitmapDrawableTranscoder
  implements ResourceTranscoder<Bitmap, BitmapDrawable>
{
  private final Resources resources;
  
  public BitmapDrawableTranscoder(Resources resources)
  {
    // Null is rejected here, so transcode can rely on a non-null field.
    this.resources = Preconditions.checkNotNull(resources);
  }

  @Override
  public Resource<BitmapDrawable> transcode(Resource<Bitmap> resource, Options options)
  {
    // Only the stored Resources and the input resource are passed on.
    return LazyBitmapDrawableResource.obtain(this.resources, resource);
  }
}
