// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (com.scwang.smartrefresh.layout
// .listener; not served by any registry): called when loading more starts.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    /** Loading more has started; the caller ends it with SmartRefreshLayout.finishLoadMore(). */
    void onLoadMore(RefreshLayout refreshLayout);
}
