/*
 * Shows one picture that fills the page, center-cropped so it covers the whole area and trims the
 * overflow; Glide loads it from a URL and shows the default background while loading.
 */
package com.obdera.g12emobile.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obdera.g12emobile.R;

/**
 * One page of the Home banner: the banner picture, filling the page.
 */
public class IndexBannerView extends FrameLayout {

    private final ImageView imageView;

    public IndexBannerView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageUrl(String url) {
        // A null or empty URL skips Glide and shows the default background directly.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.icon_default_bg);
            return;
        }
        Glide.with(getContext()).load(url).placeholder(R.mipmap.icon_default_bg).into(imageView);
    }
}
