// Stand-in for SmartRefreshLayout 1.x's load-more listener as the callers name it (minified
// com.scwang.smartrefresh.layout.c.b_2; not served by any registry): called when loading more starts.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

public interface b_2 {

    /** Loading more has started; the caller ends it with SmartRefreshLayout.c(). */
    void a(j refreshLayout);
}
