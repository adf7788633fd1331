package com.obdera.g12emobile.app.widget;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.baseui.activity.views.TitleBarView;

/**
 * The app's title bar. Its back button closes the page it belongs to unless a page sets its own
 * listener.
 */
public class TitleBar extends TitleBarView {

    public TitleBar(Context context) {
        super(context);
        if (context instanceof Activity) {
            getBackButton().setOnClickListener(v -> ((Activity) context).finish());
        }
    }

    public ImageView getBackView() {
        return getBackButton();
    }

    public ImageView getLeftButton() {
        return getBackButton();
    }

    public TextView getTitleView() {
        return getTitleTextView();
    }

    public void setTitle(String title) {
        getTitleTextView().setText(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }
}
