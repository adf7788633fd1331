/*
 * Scroll listener that pauses ImageLoader2 requests while a RecyclerView is dragged or flinging,
 * as the two flags allow, and resumes them when scrolling stops. It then forwards every event to
 * an optional wrapped listener.
 */
package com.obdera.imageloadlib.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.imageloadlib.ImageLoader2;

/**
 * 滚动时暂停图片加载，停止后恢复
 */
public class RecyclerViewPauseOnScrollListener extends RecyclerView.OnScrollListener {

    private ImageLoader2 imageLoader;
    private boolean pauseOnDrag;
    private boolean pauseOnFling;
    private RecyclerView.OnScrollListener wrappedListener;

    public RecyclerViewPauseOnScrollListener(ImageLoader2 imageLoader, boolean pauseOnDrag, boolean pauseOnFling) {
        this(imageLoader, pauseOnDrag, pauseOnFling, null);
    }

    public RecyclerViewPauseOnScrollListener(ImageLoader2 imageLoader, boolean pauseOnDrag, boolean pauseOnFling,
                                             RecyclerView.OnScrollListener customListener) {
        this.imageLoader = imageLoader;
        this.pauseOnDrag = pauseOnDrag;
        this.pauseOnFling = pauseOnFling;
        this.wrappedListener = customListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        super.onScrollStateChanged(recyclerView, scrollState);

        // Resuming on IDLE does not depend on the flags, so resumeRequests runs at each stop even
        // when both flags are false.
        switch (scrollState) {
            case RecyclerView.SCROLL_STATE_DRAGGING://正在拖动
                if (pauseOnDrag) {
                    imageLoader.pauseRequests(recyclerView.getContext());
                }
                break;

            case RecyclerView.SCROLL_STATE_IDLE://空闲
                imageLoader.resumeRequests(recyclerView.getContext());
                break;

            // With pauseOnDrag true and pauseOnFling false, a drag pauses loading, and the fling
            // after release keeps it paused until IDLE, because SETTLING neither pauses nor
            // resumes.
            case RecyclerView.SCROLL_STATE_SETTLING://惯性滚动（快速滑动）

                if (pauseOnFling) {
                    imageLoader.pauseRequests(recyclerView.getContext());
                }
                break;
        }
        // The wrapped listener sees the state after the loader has been paused or resumed.
        if (wrappedListener != null) {
            wrappedListener.onScrollStateChanged(recyclerView, scrollState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (wrappedListener != null) {
            wrappedListener.onScrolled(recyclerView, dx, dy);
        }
    }


}
