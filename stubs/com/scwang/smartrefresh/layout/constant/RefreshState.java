// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry serves: the layout's state.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    Refreshing,
    Loading
}
