package com.obdera.baseui.activity.views;

import android.content.Context;
import android.view.View;

/**
 * A view laid over the page content at its bottom. Its view is built on first use and starts hidden;
 * the page shows and hides it.
 */
public abstract class ExtraContentView {

    protected Context context;
    private View view;

    public ExtraContentView(Context context) {
        this.context = context;
    }

    public abstract View createContentView();

    public void init() {
        view = createContentView();
        view.setVisibility(View.GONE);
    }

    public View getView() {
        if (view == null) {
            init();
        }
        return view;
    }

    public void show() {
        getView().setVisibility(View.VISIBLE);
    }

    public void hide() {
        getView().setVisibility(View.GONE);
    }
}
