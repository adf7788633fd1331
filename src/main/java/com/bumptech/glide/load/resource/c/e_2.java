package com.bumptech.glide.load.resource.c;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.b.v;
import com.bumptech.glide.load.j;
import com.bumptech.glide.load.k;

public class e_2
  implements k<Drawable, Drawable>
{
  @Override
  public v<Drawable> a(Drawable drawable, int width, int height, j options)
  {
    return c_2.a(drawable);
  }

  @Override
  public boolean a(Drawable drawable, j options)
  {
    return true;
  }
}
