package com.scwang.smartrefresh.layout.api;

/**
 * Stands in for SmartRefreshLayout 1.x's RefreshLayout: the type the layout hands to its listeners.
 */
public interface RefreshLayout {
}
