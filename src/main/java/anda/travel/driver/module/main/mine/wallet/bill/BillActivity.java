/*
 * Shows a paged bill list with a running total, filtered by bill-type tabs and by a month or week
 * date range picked in SwitchTable. The current page, period, startDate, endDate and billType are
 * kept as fields here. Every filter change resets page to 1 and passes them to
 * BillPresenter.loadBills. The presenter answers through showBills, which fills BillRecordAdapter
 * and the total view. loadMode decides whether that answer replaces or extends the list, and
 * pull-to-refresh and scroll-to-bottom loading use the same request path.
 */
package anda.travel.driver.module.main.mine.wallet.bill;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.module.main.mine.wallet.bill.dagger.BillModule;
import anda.travel.driver.module.main.mine.wallet.bill.dagger.DaggerBillComponent;
import anda.travel.driver.module.vo.BillVO;
import anda.travel.driver.widget.SwitchTable;
import anda.travel.driver.widget.XScrollView;
import anda.travel.utils.NumberUtil;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

public class BillActivity extends BaseActivity implements BillContract.View, SwitchTable.DateListener,
        XScrollView.XScrollViewListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.switch_table)
    SwitchTable switch_table;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.scroll_view)
    XScrollView scroll_view;

    @Inject
    BillPresenter presenter;

    BillRecordAdapter adapter;

    /**
     * Period codes sent to loadBills: month goes with a single selected date and week with a
     * start-to-end range, matching the two SwitchTable callbacks below.
     */
    final int PERIOD_MONTH = 1;
    final int PERIOD_WEEK = 2;
    /**
     * Bill type codes are sent as strings, and their order matches the tab positions 0, 1 and 2
     * added in initView.
     */
    final String TYPE_ALL = "0";
    final String TYPE_INCOME = "1";
    final String TYPE_SPENDING = "2";

    LinearLayoutManager layoutManager;
    String startDate;
    String endDate;
    /**
     * One-based page of the current query, reset to 1 whenever the filters change or the list is
     * refreshed.
     */
    int page = 1;
    int period = PERIOD_MONTH;
    String billType = TYPE_ALL;

    /**
     * Set just before a request so showBills knows whether to clear the adapter (refresh) or
     * append to it (load more).
     */
    final int MODE_REFRESH = 0;
    final int MODE_LOAD_MORE = 1;
    int loadMode = MODE_REFRESH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        // Views must be bound before initView touches them, and injection must finish before
        // loadBills below uses presenter.
        ButterKnife.bind(this);
        initView();
        DaggerBillComponent.builder().appComponent(Application.getAppComponent())
                .module(new BillModule(this)).build()
                .injectMembers(this);
        // The first load uses the month shown by SwitchTable as both ends of the range, with month
        // period and all bill types.
        startDate = switch_table.getMonth();
        endDate = startDate;
        presenter.loadBills(page, period, startDate, endDate, billType);
    }

    private void initView() {
        scroll_view.setXScrollViewListener(this);
        swipe_refresh_layout.setOnRefreshListener(this);
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        tab.addTab(tab.newTab().setText(getResources().getString(R.string.all)));
        tab.addTab(tab.newTab().setText(getResources().getString(R.string.income)));
        tab.addTab(tab.newTab().setText(getResources().getString(R.string.spending)));
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //获取选项卡的 Position.
                switch (tab.getPosition()) {
                    case 0:
                        billType = TYPE_ALL;
                        break;
                    case 1:
                        billType = TYPE_INCOME;
                        break;
                    case 2:
                        billType = TYPE_SPENDING;
                        break;
                }

                // Switching tab clears the list at once and restarts at page 1, so rows of the old
                // type never mix with the new ones.
                adapter.clear();
                page = 1;
                presenter.loadBills(page, period, startDate, endDate, billType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        switch_table.setDateListener(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        adapter = new BillRecordAdapter(this);
        recycler_view.setAdapter(adapter);
        recycler_view.setNestedScrollingEnabled(false);
    }

    @OnClick(R.id.tv_switch)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_switch:
                if (isFastClick()) {
                    return;
                }
                // This only flips period, the button label and SwitchTable's mode (0 with week, 1
                // with month); it makes no request, so the list stays as it was until a date
                // callback or refresh reloads it.
                if (period == PERIOD_MONTH) {
                    period = PERIOD_WEEK;
                    tv_switch.setText(getResources().getString(R.string.switch_month));
                    switch_table.setMode(0);
                } else {
                    period = PERIOD_MONTH;
                    tv_switch.setText(getResources().getString(R.string.switch_week));
                    switch_table.setMode(1);
                }
                break;
        }
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onSingleDateSelected(TextView textView, String date) {
        // A single date means a month query, with start and end set to the same value.
        adapter.clear();
        page = 1;
        period = PERIOD_MONTH;
        startDate = date;
        endDate = date;
        presenter.loadBills(page, period, startDate, endDate, billType);
    }

    @Override
    public void onDateRangeSelected(TextView textView, String startDate, String endDate) {
        // A range means a week query; the parameters shadow the fields, so the fields are set
        // explicitly and the request uses the same values.
        adapter.clear();
        page = 1;
        period = PERIOD_WEEK;
        this.startDate = startDate;
        this.endDate = endDate;
        presenter.loadBills(page, period, startDate, endDate, billType);
    }

    @Override
    public void onRefresh() {//下拉刷新
        loadMode = MODE_REFRESH;
        page = 1;
        presenter.loadBills(page, period, startDate, endDate, billType);
    }

    @Override
    public void onLoadMore() {//上拉加载更多
        loadMode = MODE_LOAD_MORE;
        // The page is bumped before the request, so after page 1 a load-more asks for page 2;
        // refresh sets it back to 1.
        page = page + 1;
        presenter.loadBills(page, period, startDate, endDate, billType);
    }

    @Override
    public void showBills(BillVO billVO) {
        hideLoadingView();
        // Both the pull-to-refresh spinner and the scroll view's load-more state are stopped for
        // every answer, empty or not.
        swipe_refresh_layout.setRefreshing(false);
        scroll_view.stopLoadMore();
        switch_table.getTotalView().setText(NumberUtil.formatString(billVO.total, true));
        // A null or empty page marks no more data and returns before any clear, so the list keeps
        // its current rows.
        if (billVO.bills == null || billVO.bills.size() <= 0) {
            scroll_view.showNoMoreData();
            return;
        }
        // Refresh answers replace the list, while load-more answers are appended after the rows
        // already shown.
        if (loadMode == MODE_REFRESH) {
            adapter.clear();
        }
        adapter.addAll(billVO.bills);
    }
}
