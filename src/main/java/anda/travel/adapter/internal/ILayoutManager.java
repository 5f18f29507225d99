/*
 * Lets adapter code check for, and then fetch, the layout manager of the RecyclerView it is
 * attached to.
 */
package anda.travel.adapter.internal;

import android.support.v7.widget.RecyclerView;

/**
 * The layout manager of the RecyclerView an adapter is attached to.
 */
public interface ILayoutManager {

    boolean hasLayoutManager();

    RecyclerView.LayoutManager getLayoutManager();
}
