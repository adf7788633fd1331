/*
 * Animates text across a FrameLayout. addItem builds a framed single-line TextView and puts it in
 * a random line slot derived from the view's height. It starts the view at the right edge, slides
 * it one view-width past the left edge, then removes it. Sizes come from getWidth and getHeight,
 * so items added before layout get zero sizes.
 */
package com.obdera.g12emobile.researchplatform.barrage;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Random;

/**
 * Bullet comments over the video: each added item runs from the right edge to the left on a
 * random line and is removed when it has passed.
 */
public class BarrageView extends FrameLayout {

    /**
     * Travel time in milliseconds, the same for every item whatever its text length or the view's
     * width, so items cross wider views faster.
     */
    private static final long DURATION = 8000;
    private final Random random = new Random();

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addItem(BarrageItem item) {
        TextView view = new TextView(getContext());
        view.setText(item.text);
        view.setTextColor(item.textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setSingleLine(true);
        // pad is 4dp in pixels: at a 3x density it is 12px, giving 24px side padding, a 48px
        // corner radius and 96px line slots.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        view.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(pad * 4);
        // The stroke is 1px wide and the drawable has no fill, so backgroundColorRes colours only
        // the outline.
        frame.setStroke(1, ContextCompat.getColor(getContext(), item.backgroundColorRes));
        view.setBackground(frame);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int lineHeight = pad * 8;
        // For a 300px-tall view with 96px slots, lines is 3 and topMargin is 0, 96 or 192; a view
        // shorter than one slot still gets one line at 0, keeping nextInt's bound above zero.
        int lines = Math.max(1, getHeight() / lineHeight);
        params.topMargin = random.nextInt(lines) * lineHeight;
        addView(view, params);
        // Starting at the view's width puts the item's left edge on the right border. Ending at
        // minus the width hides only items no wider than the view. The end action removes each
        // finished item so they don't pile up.
        view.setTranslationX(getWidth());
        view.animate().translationX(-getWidth()).setDuration(DURATION)
                .withEndAction(() -> removeView(view)).start();
    }
}
