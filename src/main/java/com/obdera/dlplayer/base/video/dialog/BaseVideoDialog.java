/*
 * A full-screen, focusable popup with a transparent background whose content subclasses build in
 * initView. bindHintView shows it at the end edge of a window, found from the hint view's root
 * view or else from the activity behind the stored context.
 */
package com.obdera.dlplayer.base.video.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdera.dlplayer.util.ActivityHelper;

/**
 * 视频弹框的基类：从右侧弹出，铺满高度
 */
public abstract class BaseVideoDialog extends PopupWindow {

    protected Context context;

    /**
     * initView runs at the end of this constructor, before any subclass constructor body, so
     * fields a subclass sets in its own constructor are still unset inside initView.
     */
    public BaseVideoDialog(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(context);
    }

    public abstract void initView(Context context);

    /**
     * Shows the dialog over the window the hint view (the top-bar button pressed) belongs to.
     */
    public void bindHintView(TextView hintView) {
        View anchor = hintView != null ? hintView.getRootView() : null;
        // With no hint view, the activity's decor view is the anchor; if the context has no
        // activity behind it, the popup is not shown at all.
        if (anchor == null) {
            Activity activity = ActivityHelper.getActivity(context);
            if (activity == null) {
                return;
            }
            anchor = activity.getWindow().getDecorView();
        }
        // Zero offsets with Gravity.END pin it to the end edge; since the width is MATCH_PARENT it
        // still spans the window.
        showAtLocation(anchor, Gravity.END, 0, 0);
    }
}
