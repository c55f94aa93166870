// Stand-in for SmartRefreshLayout's OnLoadMoreListener (its served builds need the pre-AndroidX support library).
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
