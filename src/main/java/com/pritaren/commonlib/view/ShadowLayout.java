/*
 * Paints a white rounded panel with a soft drop shadow behind a FrameLayout's children. The
 * constructor fixes an 8dp radius and a 4dp shadow and pads the children in by the shadow width so
 * they sit on the panel; onDraw paints the panel before the children draw.
 */
package com.pritaren.commonlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A card: its children sit on a white rounded panel that casts a soft shadow.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF panel = new RectF();
    private final float radius;
    private final float shadow;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 8 * density;
        shadow = 4 * density;
        int inset = (int) shadow;
        setPadding(inset, inset, inset, inset);
        // ViewGroups skip onDraw by default, so without this call the panel never appears.
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(shadow, 0, shadow / 2, 0x33000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At density 2 the shadow is 8px, so a 200×100 view gets a panel from (8,8) to (192,92).
        panel.set(shadow, shadow, getWidth() - shadow, getHeight() - shadow);
        canvas.drawRoundRect(panel, radius, radius, paint);
        super.onDraw(canvas);
    }
}
