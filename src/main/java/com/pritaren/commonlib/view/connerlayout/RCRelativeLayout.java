/*
 * Clips everything the children draw to a rounded rectangle the size of the layout, with 6dp
 * corners fixed at construction. dispatchDraw rebuilds the path from the current size on each
 * draw, and save/restore confines the clip to the children. The layout's own background is drawn
 * earlier and stays square.
 */
package com.pritaren.commonlib.view.connerlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose content is clipped to rounded corners.
 */
public class RCRelativeLayout extends RelativeLayout {

    private final Path clip = new Path();
    private final float radius;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
