/*
 * Supplies the network-error variant of an extra bottom view by building one EmptyTipView with an
 * error icon, centered, not loading, and showing both its image and its button. Every other
 * override forwards to that view, so createContentView must run before them or the field is still
 * null.
 */
package com.obdera.g12emobile.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdera.baseui.activity.views.ExtraBottomView;
import com.obdera.g12emobile.R;

public class NetErrorEmptyView extends ExtraBottomView {
    private EmptyTipView emptyTipView;

    public NetErrorEmptyView(Context context) {
        super(context);
    }

    @Override
    public void setShowButton(boolean hasExecShow) {
        emptyTipView.setShowButton(hasExecShow);

    }

    @Override
    public void setErrorInfo(CharSequence errorInfo) {
        // Converts to String, so a null errorInfo throws here.
        emptyTipView.setEmptyInfo(errorInfo.toString());
    }

    @Override
    public void setErrorInfo(int stringRes) {
        emptyTipView.setEmptyInfo(stringRes);
    }

    @Override
    public void setRefreshClickListener(View.OnClickListener listener) {
        emptyTipView.setOtherRefreshOnclickListener(listener);
        // Registers the listener and switches the tip view to showing only its refresh button.
        emptyTipView.setOnlyRefreshBtn(true);
    }

    @Override
    public View createContentView() {
        emptyTipView = new EmptyTipView(context);
        emptyTipView.setmTipImageView(R.mipmap.icon_net_error);
        emptyTipView.setLayoutCenter(RelativeLayout.CENTER_IN_PARENT);
        emptyTipView.setLoading(false);
        emptyTipView.setShowButton(true);
        emptyTipView.setShowImage(true);
        return  emptyTipView;
    }
}
