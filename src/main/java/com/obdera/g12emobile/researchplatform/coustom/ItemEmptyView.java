/*
 * Shows the inherited empty-state tip view, changed only in that the view with id rl_loading gets
 * a transparent background after the parent inflates its layout, so whatever lies behind it shows
 * through.
 */
package com.obdera.g12emobile.researchplatform.coustom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.view.EmptyTipView;

public class ItemEmptyView extends EmptyTipView {
    public ItemEmptyView(Context context) {
        super(context);
    }

    public ItemEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void inflateLayout(Context context) {
        super.inflateLayout(context);
        findViewById(R.id.rl_loading).setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
    }
}
