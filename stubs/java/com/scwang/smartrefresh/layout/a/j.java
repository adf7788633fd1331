// Stand-in for SmartRefreshLayout 1.x's layout interface as the callers name it (minified
// com.scwang.smartrefresh.layout.a.j; not served by any registry): the RefreshLayout that the
// single-callback listeners c.b_2 and c.d_2 receive.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface j extends RefreshLayout {
}
