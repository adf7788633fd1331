package com.pritaren.commonlib.view.banner;

import android.os.Handler;
import android.os.Looper;

/**
 * A main-thread handler for the repeating tasks of a screen (banner turns, play-progress ticks).
 */
public class WeakHandler extends Handler {

    public WeakHandler() {
        super(Looper.getMainLooper());
    }
}
