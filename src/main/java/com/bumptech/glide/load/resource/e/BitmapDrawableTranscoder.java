package com.bumptech.glide.load.resource.e;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.b.v;
import com.bumptech.glide.load.j;
import com.bumptech.glide.load.resource.a.s;
import com.bumptech.glide.util.i;

/**
 * Wraps a decoded bitmap resource as a bitmap drawable resource using the Resources given at
 * construction. The options are not read.
 */
public class BitmapDrawableTranscoder
  implements e_2<Bitmap, BitmapDrawable>
{
  private final Resources resources;
  
  public BitmapDrawableTranscoder(Resources resources)
  {
    this.resources = i.a(resources);
  }

  @Override
  public v<BitmapDrawable> a(v<Bitmap> resource, j options)
  {
    return s.a(this.resources, resource);
  }
}
