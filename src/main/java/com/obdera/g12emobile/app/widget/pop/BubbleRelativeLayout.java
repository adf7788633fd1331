/*
 * Draws a white rounded rectangle, inset by the arrow size on every side, and then a filled
 * triangle that reaches from that rectangle to the view's edge on the chosen side. The constructor
 * pads the children by the same inset so they sit inside the rectangle. setArrow stores the side
 * and offset and invalidates, and onDraw reads them on each pass.
 */
package com.obdera.g12emobile.app.widget.pop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

/**
 * A white speech bubble around its children, with an arrow on one side at the given offset along
 * that side.
 */
public class BubbleRelativeLayout extends RelativeLayout {

    public enum ArrowSide {
        LEFT, RIGHT, TOP, BOTTOM
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrowSize;
    private ArrowSide arrowSide = ArrowSide.LEFT;
    /**
     * Pixel position of the triangle's tip along the chosen side, measured from the left for TOP
     * and BOTTOM and from the top for LEFT and RIGHT. It is used as given, with no clamping.
     */
    private float arrowOffset;

    public BubbleRelativeLayout(Context context) {
        super(context);
        // Eight density-independent pixels converted to pixels, so a density of 2 gives 16. The
        // same value serves as padding, corner radius and the triangle's depth and half-width.
        arrowSize = 8 * getResources().getDisplayMetrics().density;
        int inset = (int) arrowSize;
        setPadding(inset, inset, inset, inset);
        // A ViewGroup skips onDraw by default, so without this call the bubble would not be
        // painted.
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
    }

    public void setArrow(ArrowSide side, float offset) {
        arrowSide = side;
        arrowOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float a = arrowSize;
        canvas.drawRoundRect(new RectF(a, a, w - a, h - a), a, a, paint);
        path.reset();
        switch (arrowSide) {
            case TOP:
                path.moveTo(arrowOffset - a, a);
                path.lineTo(arrowOffset, 0);
                path.lineTo(arrowOffset + a, a);
                break;
            case BOTTOM:
                path.moveTo(arrowOffset - a, h - a);
                path.lineTo(arrowOffset, h);
                path.lineTo(arrowOffset + a, h - a);
                break;
            case RIGHT:
                path.moveTo(w - a, arrowOffset - a);
                path.lineTo(w, arrowOffset);
                path.lineTo(w - a, arrowOffset + a);
                break;
            // Covers LEFT. With a = 16 and offset = 40, the triangle runs through (16,24), (0,40)
            // and (16,56).
            default:
                path.moveTo(a, arrowOffset - a);
                path.lineTo(0, arrowOffset);
                path.lineTo(a, arrowOffset + a);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
