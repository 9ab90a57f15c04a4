// Stand-in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh.layout.api.RefreshHeader): marks a View used as the header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
