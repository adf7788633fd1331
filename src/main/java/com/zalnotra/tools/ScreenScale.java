/*
 * Fits views designed for a 1024x768 landscape layout to the device. init reads the display once
 * and stores one uniform factor in static state that every later scaleView call uses. scaleView
 * applies that factor to a view and, recursively, to all its descendants. Until init runs, the
 * factor is 1 and scaling changes nothing, so init must come first.
 */
package com.zalnotra.tools;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scales views laid out for a 1024x768 (landscape) design to the device screen.
 */
public class ScreenScale {

    private static final float DESIGN_WIDTH = 1024f;
    private static final float DESIGN_HEIGHT = 768f;

    private static int screenWidth;
    private static int screenHeight;
    /**
     * Shared by all calls; each scaleView multiplies the view's current values by it, so scaling
     * the same view twice applies the factor twice.
     */
    private static float scale = 1f;

    /**
     * Reads the screen size, long side as width and short side as height.
     */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        screenHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
        // The smaller ratio keeps the design inside the screen on both axes: 1920x1080 gives
        // min(1.875, 1.406) = 1.406.
        scale = Math.min(screenWidth / DESIGN_WIDTH, screenHeight / DESIGN_HEIGHT);
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Scales the view and its children: fixed sizes, margins, paddings and text sizes.
     *
     * @param tag names the caller's layout
     */
    public static void scaleView(View view, String tag) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Only positive fixed sizes are scaled; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 are
            // left as they are.
            if (params.width > 0) {
                params.width = (int) (params.width * scale);
            }
            if (params.height > 0) {
                params.height = (int) (params.height * scale);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                // Casting truncates, so a 15 px margin at factor 1.406 becomes 21, not 21.09.
                margins.setMargins((int) (margins.leftMargin * scale), (int) (margins.topMargin * scale),
                        (int) (margins.rightMargin * scale), (int) (margins.bottomMargin * scale));
            }
            // Setting the params back makes the view request a new layout with the changed values.
            view.setLayoutParams(params);
        }
        view.setPadding((int) (view.getPaddingLeft() * scale), (int) (view.getPaddingTop() * scale),
                (int) (view.getPaddingRight() * scale), (int) (view.getPaddingBottom() * scale));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize returns pixels, so the new size is set in pixels and the display density
            // is not applied a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The same tag is passed down to every child.
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleView(group.getChildAt(i), tag);
            }
        }
    }
}
