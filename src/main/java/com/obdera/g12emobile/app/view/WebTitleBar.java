package com.obdera.g12emobile.app.view;

import android.content.Context;

import com.obdera.baseui.activity.views.TitleBarView;

/**
 * The title bar of web pages; the page handles its back button and fills its title.
 */
public class WebTitleBar extends TitleBarView {

    public WebTitleBar(Context context) {
        super(context);
    }
}
