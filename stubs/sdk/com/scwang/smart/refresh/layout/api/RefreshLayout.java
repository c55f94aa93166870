// Stand-in for SmartRefreshLayout's RefreshLayout (its served builds need the pre-AndroidX support library).
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishLoadMore();
}
