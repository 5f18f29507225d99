/*
 * Shows the driver's order list, which the presenter fills through showOrderList for the first
 * page and appendOrderList for later pages. Scrolling down to the bottom calls loadNextPage, which
 * the flags noMoreData and loadingMore gate, so one page is requested at a time and none after an
 * empty page. The presenter must call onNextPageLoaded when a later page finishes, or no further
 * page is ever requested. It must also call showEmptyView when the first page finishes, which
 * stops the refresh spinner. Tapping a row asks the presenter for that order, which returns
 * through showOrderDetail.
 */
package anda.travel.driver.module.order.list;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.module.order.list.dagger.DaggerOrderListComponent;
import anda.travel.driver.module.order.list.dagger.OrderListModule;
import anda.travel.driver.module.vo.OrderSummaryVO;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.util.Navigate;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import javax.inject.Inject;

/**
 * 订单列表：下拉刷新，滑到底部加载下一页，点一行打开该订单
 */
public class OrderListFragment extends BaseFragment implements OrderListContract.View {

    @Inject
    OrderListPresenter presenter;

    SwipeRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    TextView mTvEmpty;
    TextView mTvNoMore;
    OrderListAdapter adapter;

    /**
     * Set once a page comes back empty; pulling down to refresh clears it.
     */
    private boolean noMoreData;
    /**
     * True from a next-page request until onNextPageLoaded; while it is set, further scrolls to
     * the bottom request nothing.
     */
    private boolean loadingMore;

    public static OrderListFragment newInstance() {
        return new OrderListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        mRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mTvEmpty = rootView.findViewById(R.id.tv_empty);
        mTvNoMore = rootView.findViewById(R.id.tv_no_more);
        // Injection must come before the refresh listener below, because
        // presenter::refreshOrderList reads presenter when the reference is created and would
        // throw if presenter were still null.
        DaggerOrderListComponent.builder()
                .setModule(new OrderListModule(this))
                .setAppComponent(getAppComponent())
                .build()
                .inject(this);

        adapter = new OrderListAdapter(getContext(), R.layout.item_order_list);
        // The lambda reads presenter only when a row is tapped, and passes just the row's uuid, so
        // the full order comes from the presenter.
        adapter.setOnItemClickListener((position, view, item) -> presenter.loadOrderDetail(item.uuid));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the list can't move further down. For example, a list too short to fill
                // the screen never scrolls, so it never asks for a second page.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(presenter::refreshOrderList);
        return rootView;
    }

    /**
     * Every time the page shows, the list is loaded again from the first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    /**
     * Shown again from its tab: the list is loaded again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.refreshOrderList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    void loadNextPage() {
        // Both flags must be clear. For example, a scroll to the bottom while a page is still
        // loading, or after an empty page, does nothing.
        if (!noMoreData && !loadingMore) {
            loadingMore = true;
            presenter.loadNextPage();
        }
    }

    @Override
    public void showOrderDetail(OrderVO model) {
        Navigate.openOrder(getContext(), model.uuid, model, false);
    }

    @Override
    public void showOrderList(List<OrderSummaryVO> list) {
        // A new first page clears the end marker, so paging can start again after a refresh.
        noMoreData = false;
        mTvNoMore.setVisibility(View.GONE);
        adapter.setAll(list);
    }

    @Override
    public void appendOrderList(List<OrderSummaryVO> list) {
        // An empty page is the only end signal. For example, a later page of 0 items sets
        // noMoreData and shows the no-more label, while a page with any items keeps paging on.
        noMoreData = list.isEmpty();
        mTvNoMore.setVisibility(noMoreData ? View.VISIBLE : View.GONE);
        adapter.addAll(list);
    }

    /**
     * A later page has finished loading.
     */
    @Override
    public void onNextPageLoaded() {
        loadingMore = false;
    }

    /**
     * The first page has finished loading.
     */
    @Override
    public void showEmptyView() {
        mRefreshLayout.setRefreshing(false);
        // The empty label depends on what the adapter holds, so it shows only when there are no
        // rows at all.
        mTvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
