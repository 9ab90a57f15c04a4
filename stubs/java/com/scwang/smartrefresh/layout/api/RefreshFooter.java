// Stand-in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh.layout.api.RefreshFooter): marks a View used as the footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
