package anda.travel.adapter.internal;

import android.support.v7.widget.RecyclerView;

public interface ILayoutManager {

    boolean hasLayoutManager();

    RecyclerView.LayoutManager getLayoutManager();
}
