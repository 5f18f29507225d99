/*
 * Callbacks ExRefreshView sends to the screen that owns the list.
 */
package anda.travel.view.refreshview;

/**
 * Pull to refresh, and scroll to the end for more.
 */
public interface RefreshViewListener {

    void onRefresh();

    void onLoadMore();
}
