/*
 * Inflates the title bar layout once, in the constructor, and keeps its back button, title text
 * and right text button. The getters hand out the root and each child, so the page sets text,
 * icons and click handlers itself.
 */
package com.obdera.baseui.activity.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.baseui.R;

/**
 * The page title bar: a back button, a centred title and a right button (empty until given text).
 */
public class TitleBarView {

    protected Context context;
    private View view;
    private ImageView backButton;
    private TextView titleTextView;
    private TextView rightButton;

    public TitleBarView(Context context) {
        this.context = context;
        // The layout is inflated with no parent, so the root's layout params take effect only when
        // the caller adds getView() to a container.
        view = LayoutInflater.from(context).inflate(R.layout.toolbar_layout, null);
        backButton = view.findViewById(R.id.bar_left_btn);
        titleTextView = view.findViewById(R.id.bar_title);
        rightButton = view.findViewById(R.id.bar_right_tv);
    }

    public View getView() {
        return view;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getRightButton() {
        return rightButton;
    }
}
