// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; not served by any registry;
// b(int), which sets the header height, keeps the minified name of an old build that the callers
// use). A FrameLayout around one content view: pulling the content down past the header height
// (when it cannot scroll further up) starts a refresh, pulling it up past the footer height (when
// it cannot scroll further down) starts loading more; either calls the listener, and the caller
// ends it with finishRefresh() or finishLoadMore(). Only one of the two runs at a time, and neither
// starts again until the running one is finished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int DEFAULT_HEADER_HEIGHT_DP = 100;
    private static final int DEFAULT_FOOTER_HEIGHT_DP = 60;
    /** The content moves by half the finger's travel, as a pull feels heavy. */
    private static final float DRAG_RATE = 0.5f;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean loadMoreSetManually = false;

    private boolean refreshing;
    private boolean loading;

    private int headerHeightPx;
    private int footerHeightPx;
    private final int touchSlop;

    private float downY;
    private float lastOffset;
    /** +1 while pulling down (refresh), -1 while pulling up (load more), 0 when not dragging. */
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeightPx = dp(DEFAULT_HEADER_HEIGHT_DP);
        footerHeightPx = dp(DEFAULT_FOOTER_HEIGHT_DP);
    }

    // ---- listeners ----

    /** Sets the refresh listener. */
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Sets one listener for both refresh and load more. */
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        return setOnLoadMoreListener(listener);
    }

    /**
     * Sets the load-more listener; a listener turns loading more on unless setEnableLoadMore chose
     * otherwise.
     */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetManually) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    // ---- configuration ----

    /** Turns loading more on or off. */
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetManually = true;
        enableLoadMore = enabled;
        return this;
    }

    /** Turns pull-to-refresh on or off. */
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** The header height in dp, which is how far the content must be pulled down to refresh. */
    public SmartRefreshLayout b(int heightDp) {
        if (heightDp > 0) {
            headerHeightPx = dp(heightDp);
        }
        return this;
    }

    // ---- finishing ----

    /** Ends the running refresh. */
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        settle();
        return this;
    }

    /** Ends the running load more. */
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        settle();
        return this;
    }

    // ---- starting ----

    /** Starts a refresh as if pulled down; false when refreshing is off or something is running. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts loading more as if pulled up; false when loading more is off or something is running. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || refreshing || loading) {
            return false;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    // ---- the pull gesture ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = pullDirection(event.getY() - downY);
                }
                return dragDirection != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - downY;
                if (dragDirection == 0) {
                    dragDirection = pullDirection(dy);
                }
                if (dragDirection > 0) {
                    moveContent(Math.max(0f, dy) * DRAG_RATE);
                } else if (dragDirection < 0) {
                    moveContent(Math.min(0f, dy) * DRAG_RATE);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                int direction = dragDirection;
                float offset = lastOffset;
                dragDirection = 0;
                if (direction > 0 && offset >= headerHeightPx) {
                    autoRefresh();
                } else if (direction < 0 && -offset >= footerHeightPx) {
                    autoLoadMore();
                }
                settle();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** +1 for a pull down that may refresh, -1 for a pull up that may load more, else 0. */
    private int pullDirection(float dy) {
        if (refreshing || loading || Math.abs(dy) <= touchSlop) {
            return 0;
        }
        View content = getChildAt(0);
        if (dy > 0 && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < 0 && enableLoadMore && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    private void moveContent(float offset) {
        lastOffset = offset;
        View content = getChildAt(0);
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    private void settle() {
        moveContent(0f);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
