package com.obdera.baseui.activity.views;

import android.content.Context;
import android.view.View;

/**
 * A view laid over the page content (an error or empty state), built, shown and hidden as an
 * ExtraContentView is, with its message, retry button and refresh listener.
 */
public abstract class ExtraBottomView extends ExtraContentView {

    public ExtraBottomView(Context context) {
        super(context);
    }

    public abstract void setShowButton(boolean show);

    public abstract void setErrorInfo(CharSequence errorInfo);

    public abstract void setErrorInfo(int stringRes);

    public abstract void setRefreshClickListener(View.OnClickListener listener);

    public void setOnRetryClickListener(View.OnClickListener listener) {
        setRefreshClickListener(listener);
    }
}
