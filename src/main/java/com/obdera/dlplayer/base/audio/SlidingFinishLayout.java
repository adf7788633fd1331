/*
 * Lets the user drag this layout to the right with a finger on a chosen touch view. It reports a
 * finish when the finger is released more than a third of the layout's width to the right of where
 * it was pressed. Nothing happens until setTouchView is called, because the listener is attached
 * only to that view. The layout follows the finger through its translation and snaps back after a
 * short swipe.
 */
package com.obdera.dlplayer.base.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 右滑关闭的布局：在触摸视图上向右滑过自身宽度的三分之一时通知监听者
 */
public class SlidingFinishLayout extends RelativeLayout implements View.OnTouchListener {

    private OnSlidingFinishListener listener;
    /**
     * Screen X of the last press; move and release distances are measured from it.
     */
    private float downX;

    public SlidingFinishLayout(Context context) {
        super(context);
    }

    public SlidingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSlidingFinishListener(OnSlidingFinishListener listener) {
        this.listener = listener;
    }

    public void setTouchView(View touchView) {
        touchView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so the distance does not depend on where the
                // touch view sits.
                downX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = event.getRawX() - downX;
                // A leftward drag leaves the last translation in place instead of moving the
                // layout left.
                if (distance > 0) {
                    setTranslationX(distance);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Example: a layout 900 px wide needs a release more than 300 px right of the
                // press. At 300 px or less it snaps back. After a successful swipe the translation
                // is left as it is.
                if (event.getRawX() - downX > getWidth() / 3F) {
                    if (listener != null) {
                        listener.onSlidingFinish();
                    }
                } else {
                    setTranslationX(0);
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the MOVE and UP events that follow a DOWN coming here. It
        // also stops the touch view's own click handling.
        return true;
    }

    public interface OnSlidingFinishListener {
        void onSlidingFinish();
    }
}
