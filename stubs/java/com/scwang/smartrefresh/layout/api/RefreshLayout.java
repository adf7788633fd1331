// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (com.scwang.smartrefresh.layout
// .api; not served by any registry). SmartRefreshLayout implements it and it is the type the
// refresh listeners receive; the callers use no member of it, so it declares none.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
