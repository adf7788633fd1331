package com.obdera.baseui.activity.views;

import android.content.Context;
import android.view.View;

/**
 * A view laid over the page content (an error or empty state). Its view is built on first use and
 * starts hidden; the page shows and hides it.
 */
public abstract class ExtraBottomView {

    protected Context context;
    private View view;

    public ExtraBottomView(Context context) {
        this.context = context;
    }

    public abstract View createContentView();

    public abstract void setShowButton(boolean show);

    public abstract void setErrorInfo(CharSequence errorInfo);

    public abstract void setErrorInfo(int stringRes);

    public abstract void setRefreshClickListener(View.OnClickListener listener);

    public void setOnRetryClickListener(View.OnClickListener listener) {
        setRefreshClickListener(listener);
    }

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
