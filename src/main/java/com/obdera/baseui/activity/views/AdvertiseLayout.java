/*
 * Builds a full-screen overlay holding one image that Glide loads from the given URL, cropped to
 * fill. show lays it over the hosting Activity's content, and dismiss takes it off again.
 */
package com.obdera.baseui.activity.views;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 启动页广告：全屏显示广告图
 */
public class AdvertiseLayout extends FrameLayout {

    public AdvertiseLayout(Context context, String adUrl) {
        super(context);
        ImageView adView = new ImageView(context);
        adView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Glide.with(context).load(adUrl).into(adView);
    }

    /**
     * The context must be an Activity or the cast throws. Call dismiss before showing again,
     * because a view that already has a parent cannot be added a second time.
     */
    public void show() {
        ((Activity) getContext()).addContentView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        // Does nothing when the layout was never shown or has already been removed.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
