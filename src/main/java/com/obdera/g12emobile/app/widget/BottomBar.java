/*
 * A footer view whose content is the view_footer layout, supplied through createContentView for
 * ExtraContentView to display.
 */
package com.obdera.g12emobile.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.obdera.baseui.activity.views.ExtraContentView;
import com.obdera.g12emobile.R;

/**
 * The "loading" strip at the bottom of a fragment page.
 */
public class BottomBar extends ExtraContentView {

    public BottomBar(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        // Inflating with a null parent drops the layout root's layout_ attributes until the view
        // is attached somewhere.
        return LayoutInflater.from(context).inflate(R.layout.view_footer, null);
    }
}
