// Stand-in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);

    boolean canLoadMore(View content);
}
