/*
 * Makes a view visible and spins it with the app's loading-circle animation. The animation
 * resource is loaded on each call, so each view gets its own Animation object.
 */
package com.obdera.g12emobile.app.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.obdera.g12emobile.R;

public class LoadingAnimationHelper {
    /**
     * 显示控件并播放匀速旋转的加载动画
     */
    public static void startLoadingAnimation(Context mContext, View view) {

        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.app_rotate_loading_circle);

        // Setting the interpolator in code replaces whatever the resource declares.
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        // The view is made visible before the animation starts, so the spin is seen from its first
        // frame.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(operatingAnim);
    }
}
