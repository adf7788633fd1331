/*
 * Subclasses build their views in initView, which runs inside the constructor before their own
 * field initializers.
 */
package com.obdera.startup.ui;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout {

    public BaseLinearLayout(Context context) {
        super(context);
        initView(context);
    }

    protected void initView(Context context) {
    }

    protected int dip2px(int dip) {
        // Rounds to the nearest pixel: 10dp at density 1.5 gives 15.
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }
}
