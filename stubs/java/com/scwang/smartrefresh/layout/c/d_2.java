// Stand-in for SmartRefreshLayout 1.x's refresh listener as the callers name it (minified
// com.scwang.smartrefresh.layout.c.d_2; not served by any registry): called when a refresh starts.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

public interface d_2 {

    /** A refresh has started; the caller ends it with SmartRefreshLayout.b(). */
    void a(j refreshLayout);
}
