package com.pritaren.commonlib.view.banner;

/**
 * Told which page of a banner was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
