/*
 * Converts dip to pixels using the screen density cached by init; before init, every result is 0.
 */
package com.obdera.framework.util;

import android.content.Context;

/**
 * 尺寸换算，使用前需在Application中init
 */
public class DimenUtil {

    private static float density;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(int dip) {
        // Rounds to nearest: density 1.5 and 15 dip give 22.5 + 0.5 = 23 px.
        return (int) (dip * density + 0.5f);
    }
}
