// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (com.scwang.smartrefresh.layout
// .listener; not served by any registry): called when a refresh starts.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /** A refresh has started; the caller ends it with SmartRefreshLayout.finishRefresh(). */
    void onRefresh(RefreshLayout refreshLayout);
}
