/*
 * Decodes a Drawable by delegating each call to a fresh UnitDrawableDecoder, and accepts every
 * Drawable.
 */
package com.bumptech.glide.load.resource.c;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.UnitDrawableDecoder;

public class e_2
  implements ResourceDecoder<Drawable, Drawable>
{
  @Override
  public Resource<Drawable> decode(Drawable drawable, int width, int height, Options options)
  {
    // A new decoder is built per call, and width, height and options are forwarded unchanged.
    return new UnitDrawableDecoder().decode(drawable, width, height, options);
  }

  @Override
  public boolean handles(Drawable drawable, Options options)
  {
    // Returning true claims every Drawable, whatever the options.
    return true;
  }
}
