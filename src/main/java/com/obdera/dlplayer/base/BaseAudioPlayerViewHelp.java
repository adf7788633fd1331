/*
 * Rotates the given ImageView from one angle to another, in degrees, over half a second with a
 * property animator.
 */
package com.obdera.dlplayer.base;

import android.animation.ObjectAnimator;
import android.widget.ImageView;

/**
 * 音频界面按钮的动画
 */
public class BaseAudioPlayerViewHelp {

    public static void rotateView(ImageView view, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", from, to);
        animator.setDuration(500L);
        animator.start();
    }
}
