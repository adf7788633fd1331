/*
 * Hosts exactly one child view that the user can drag anywhere within this layout's padding and
 * the child's margins, and that snaps to the left or right edge when released. Touch events go to
 * a ViewDragHelper. onInterceptTouchEvent lets it claim drags, onTouchEvent records on ACTION_UP
 * which half of the width the finger lifted in, and the callback's onViewReleased reads that
 * snapToLeft flag to choose the edge. computeScroll drives the settle animation frame by frame.
 * The child is found in onFinishInflate, so the layout must be inflated from XML with one child
 * before any touch handling runs.
 */
package com.obdera.dlbizplayer.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

public class DragLayout extends FrameLayout {

    private ViewDragHelper dragHelper;
    private View child;
    /**
     * Set on each ACTION_UP before the helper sees that event, so onViewReleased, which the helper
     * calls while processing the same event, reads the fresh value.
     */
    private boolean snapToLeft;

    public DragLayout(Context context) {
        super(context);
        init();
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A sensitivity of 1f keeps the helper's normal touch slop.
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle animation and requests another draw until it finishes;
        // without this the released child would not move to the edge.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared without masking, so a secondary pointer going down or up falls to
        // the default case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                performClick();
                // A consumed ACTION_DOWN returns here; the helper has already seen the down event,
                // so it is not passed to it a second time below.
                if (dispatchDrag(event)) return true;
                break;
            case MotionEvent.ACTION_UP:
                // Integer division picks the half: in a 1080-pixel-wide layout, lifting at x = 540
                // or more snaps right, and below 540 snaps left.
                if (event.getX() >= getWidth() / 2) {
                    snapToLeft = false;
                } else {
                    snapToLeft = true;
                }
                break;

            default:
                break;
        }
        dragHelper.processTouchEvent(event);
        return false;
    }

    // While the child sits away from both side edges, a touch-down is forwarded to the drag helper and consumed.
    private boolean dispatchDrag(MotionEvent event) {
        // The cast assumes FrameLayout params; a null value falls back to checks that use padding
        // alone.
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (null == lp) {
            if (child.getX() - getPaddingLeft() != 0 && child.getX() + child.getWidth() + getPaddingRight() != getWidth()) {
                dragHelper.processTouchEvent(event);
                return true;
            }
        } else {
            if (child.getX() - getPaddingLeft() - lp.leftMargin != 0 && child.getX() + child.getWidth() + getPaddingRight() + lp.rightMargin != getWidth()) {
                dragHelper.processTouchEvent(event);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The drag logic tracks a single child, so any other child count fails at inflation.
        if (getChildCount() != 1) {
            throw new IllegalStateException("DragLayout can host only one direct child");
        }
        child = getChildAt(0);
        child.setClickable(true);
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the hosted child can be captured.
            return child == DragLayout.this.child;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the child's left edge between the left padding plus margin and the right
            // padding plus margin: with a width of 1000, a child of 200, no padding and margins of
            // 16, left is held in 16..784.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (null == lp) {
                if (getPaddingLeft() > left) {
                    return getPaddingLeft();
                } else if (getWidth() - child.getWidth() - getPaddingRight() < left) {
                    return getWidth() - child.getWidth() - getPaddingRight();
                } else {
                    return left;
                }
            } else {
                if (getPaddingLeft() + lp.leftMargin > left) {
                    return getPaddingLeft() + lp.leftMargin;
                } else if (getWidth() - child.getWidth() - getPaddingRight() - lp.rightMargin < left) {
                    return getWidth() - child.getWidth() - getPaddingRight() - lp.rightMargin;
                } else {
                    return left;
                }
            }
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // With layout params, the vertical axis is clamped the same way, using top and bottom
            // padding and margins.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (null == lp) {
                if (getPaddingTop() > top) {
                    return getPaddingTop();
                } else if (getHeight() - child.getHeight() - getPaddingBottom() < top) {
                    return getHeight() - child.getHeight();
                } else {
                    return top;
                }
            } else {
                if (getPaddingTop() + lp.topMargin > top) {
                    return getPaddingTop() + lp.topMargin;
                } else if (getHeight() - child.getHeight() - getPaddingBottom() - lp.bottomMargin < top) {
                    return getHeight() - child.getHeight() - getPaddingBottom() - lp.bottomMargin;
                } else {
                    return top;
                }
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // The fling velocities are ignored: the side comes only from snapToLeft, and the child
            // keeps its current vertical position.
            LayoutParams lp = (LayoutParams) releasedChild.getLayoutParams();
            if (null == lp) {
                if (snapToLeft) {
                    dragHelper.settleCapturedViewAt(getPaddingLeft(), (int) releasedChild.getY());
                } else {
                    dragHelper.settleCapturedViewAt(getWidth() - releasedChild.getWidth() - getPaddingRight(), (int) releasedChild.getY());
                }
            } else {
                if (snapToLeft) {
                    dragHelper.settleCapturedViewAt(getPaddingLeft() + lp.leftMargin, (int) releasedChild.getY());
                } else {
                    dragHelper.settleCapturedViewAt(getWidth() - releasedChild.getWidth() - getPaddingRight() - lp.rightMargin, (int) releasedChild.getY());
                }
            }
            // Starts the redraw cycle in which computeScroll drives the settle.
            invalidate();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // The helper only counts movement past the touch slop on an axis whose range is above
            // zero; a child as wide as the layout gets 0.
            return getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getMeasuredHeight() - child.getMeasuredHeight();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
        }
    }
}
