// Stand-in for the outside SwipeToLoadLayout library (no registry serves it): the refresh callback.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
