// Stand-in for SmartRefreshLayout 1.x's combined refresh / load-more listener as the callers name
// it (minified com.scwang.smartrefresh.layout.c.e_2; not served by any registry).
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface e_2 {

    void onLoadMore(RefreshLayout refreshLayout);

    void onRefresh(RefreshLayout refreshLayout);
}
