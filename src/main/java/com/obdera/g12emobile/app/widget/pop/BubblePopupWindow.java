/*
 * Shows a content view inside a bubble-shaped layout as a popup beside an anchor view, with the
 * bubble's arrow on the side facing the anchor. initContent must run before showBubble or
 * showWithGravity, because those set the arrow on the layout that initContent creates. Each show
 * call toggles: if the popup is already showing, it is dismissed instead. Placement uses the
 * anchor's screen position and the content size, measured each time it is needed.
 */
package com.obdera.g12emobile.app.widget.pop;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {

    private Context context;
    private BubbleRelativeLayout bubbleLayout;

    /**
     * Sizes the popup to its content and gives it focus. The background is transparent so only the
     * bubble layout is drawn, and clipping is off so the popup may extend past the screen edges.
     */
    public BubblePopupWindow(Context context) {
        this.context = context;

        setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(false);
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void initContent(View contentView) {
        bubbleLayout = new BubbleRelativeLayout(context);
        bubbleLayout.setBackgroundColor(Color.TRANSPARENT);
        bubbleLayout.addView(contentView);
        setContentView(bubbleLayout);
    }

    public void showWithGravity(final View anchor, int gravity) {
        // Puts the arrow at half the content width, for example 60 for content 120 pixels wide.
        showBubble(anchor, gravity, getContentWidth() / 2);
    }

    public void showBubble(final View anchor, int gravity, float offset) {
        BubbleRelativeLayout.ArrowSide arrowSide = BubbleRelativeLayout.ArrowSide.LEFT;

        if (isShowing()) {
            dismiss();
        } else {
            // The arrow points back at the anchor, so it sits on the side opposite the gravity. A
            // gravity not listed here keeps the LEFT arrow and, in the second switch, shows
            // nothing.
            switch (gravity) {
                case Gravity.TOP:
                    arrowSide = BubbleRelativeLayout.ArrowSide.BOTTOM;
                    break;
                case Gravity.LEFT:
                    arrowSide = BubbleRelativeLayout.ArrowSide.LEFT;
                    break;
                case Gravity.RIGHT:
                    arrowSide = BubbleRelativeLayout.ArrowSide.RIGHT;
                    break;
                case Gravity.BOTTOM:
                    arrowSide = BubbleRelativeLayout.ArrowSide.TOP;
                    break;
                default:
                    break;
            }
            bubbleLayout.setArrow(arrowSide, offset);

            final int[] location = new int[2];
            anchor.getLocationOnScreen(location);

            switch (gravity) {
                case Gravity.TOP:
                    // An anchor at (100, 400) with content 80 high puts the popup's top-left
                    // corner at (100, 320), just above the anchor.
                    showAtLocation(anchor, 0, location[0], location[1] - getContentHeight());
                    break;
                case Gravity.LEFT:
                    showAtLocation(anchor, 0, location[0] - getContentWidth(), location[1] - anchor.getHeight() / 2);
                    break;
                case Gravity.RIGHT:
                    showAtLocation(anchor, 0, location[0] + anchor.getWidth(), location[1] - anchor.getHeight() / 2);
                    break;
                case Gravity.BOTTOM:
                    showAsDropDown(anchor);
                    break;
                default:
                    break;
            }
        }
    }

    public int getContentHeight() {
        // Measures with spec 0 (unspecified), so the result is the content's natural size and is
        // not limited by the popup.
        getContentView().measure(0, 0);
        return getContentView().getMeasuredHeight();
    }

    public int getContentWidth() {
        getContentView().measure(0, 0);
        return getContentView().getMeasuredWidth();
    }
}
