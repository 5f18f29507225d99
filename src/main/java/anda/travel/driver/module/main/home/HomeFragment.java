/*
 * Implements the home view and builds its HomePresenter itself in onCreateView from AppComponent
 * repositories rather than by injection. The presenter's events and reminder timer start with the
 * view. Its events stop, and the view is detached, in onDestroyView. start runs on every onResume,
 * and pull-to-refresh reloads work info and home status. Two fields link display and taps: the
 * ongoing order's uuid behind the order banner, and the unread message behind the message banner.
 * The show methods set each one, and each is cleared when its banner hides.
 */
package anda.travel.driver.module.main.home;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.entity.AndaMessageEntity;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.module.offline.OfflineActivity;
import anda.travel.driver.module.offline.OfflineHomeDialog;
import anda.travel.driver.module.vo.HomePageVO;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.util.Navigate;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 首页：今日在线时长、完单量与收入，进行中的订单，未读消息，调度单与网络状态
 */
public class HomeFragment extends BaseFragment implements HomeContract.View {

    HomePresenter presenter;

    SwipeRefreshLayout mRefreshLayout;
    TextView mTvOnlineTime;
    TextView mTvOrderCount;
    TextView mTvIncome;
    TextView mTvOrder;
    TextView mTvMessage;
    TextView mTvDispatch;
    TextView mTvNetwork;

    /**
     * Passed to openOrder on a tap; null when no order is ongoing, in which case the banner is
     * hidden.
     */
    private String ongoingOrderUuid;
    /**
     * Passed to readMessage on a tap; null whenever the message banner is hidden.
     */
    private AndaMessageEntity unreadMessage;

    /**
     * Kept so that the click callback can dismiss the dialog that raised it.
     */
    private OfflineHomeDialog offlineDialog;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        mRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        mTvOnlineTime = rootView.findViewById(R.id.tv_online_time);
        mTvOrderCount = rootView.findViewById(R.id.tv_order_count);
        mTvIncome = rootView.findViewById(R.id.tv_income);
        mTvOrder = rootView.findViewById(R.id.tv_order);
        mTvMessage = rootView.findViewById(R.id.tv_message);
        mTvDispatch = rootView.findViewById(R.id.tv_dispatch);
        mTvNetwork = rootView.findViewById(R.id.tv_network);

        AppComponent component = getAppComponent();
        // A new presenter is built with every new view, so any state it holds does not survive
        // onDestroyView.
        presenter = new HomePresenter(this, component.orderRepository(), component.userRepository(),
                component.messageRepository(), component.dispatchRepository(), component.offlineRepository());

        mRefreshLayout.setOnRefreshListener(this::refresh);
        mTvOrder.setOnClickListener(v -> presenter.openOrder(ongoingOrderUuid));
        mTvMessage.setOnClickListener(v -> presenter.readMessage(unreadMessage));
        // Events are registered here and unregistered in onDestroyView, so they match the view's
        // lifetime, not the fragment's.
        presenter.registerEvents();
        presenter.startRemindTimer();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the page returns to the foreground, not only the first time.
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unregisterEvents();
        presenter.detachView();
    }

    @Override
    public void refresh() {
        presenter.loadWorkInfo();
        presenter.loadHomeStatus();
    }

    @Override
    public void showHomePage(HomePageVO vo) {
        mTvOnlineTime.setText(getString(R.string.home_online_time, vo.getStrOnlineTime()));
        // A null order count is shown as 0.
        mTvOrderCount.setText(getString(R.string.home_order_count, vo.orderCount == null ? 0 : vo.orderCount));
        mTvIncome.setText(getString(R.string.home_income, vo.getStrOrderIncome()));
        // This only hides the order banner; when orderDetailBean is non-null, the banner is left
        // to showOrderPicking, showOrderDriving or showOrderWaiting.
        if (vo.orderDetailBean == null) {
            ongoingOrderUuid = null;
            mTvOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideWorkLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showDispatch(String endAddress, Integer retainDistance) {
        mTvDispatch.setVisibility(View.VISIBLE);
        // A null distance picks the address-only string; otherwise both the address and the
        // distance go into the format.
        mTvDispatch.setText(retainDistance == null ? getString(R.string.home_dispatch, endAddress)
                : getString(R.string.home_dispatch_distance, endAddress, retainDistance));
    }

    @Override
    public void refreshDispatchInfo(String content) {
        // Unlike showDispatch, the text is shown exactly as given, with no format string.
        mTvDispatch.setVisibility(View.VISIBLE);
        mTvDispatch.setText(content);
    }

    @Override
    public void showOrderPicking(String orderUuid) {
        showOngoingOrder(orderUuid, R.string.home_order_picking);
    }

    @Override
    public void showOrderDriving(String orderUuid) {
        showOngoingOrder(orderUuid, R.string.home_order_driving);
    }

    @Override
    public void showOrderWaiting(String orderUuid) {
        showOngoingOrder(orderUuid, R.string.home_order_waiting);
    }

    private void showOngoingOrder(String orderUuid, int textRes) {
        ongoingOrderUuid = orderUuid;
        // Besides showing the banner, this marks an order as ongoing in DutyRepository; nothing in
        // this class sets that flag back to false.
        getAppComponent().dutyRepository().setOrderOngoing(true);
        mTvOrder.setVisibility(View.VISIBLE);
        mTvOrder.setText(textRes);
    }

    @Override
    public void showOrder(OrderVO order) {
        Navigate.openOrder(getContext(), order.uuid, order, false);
    }

    @Override
    public void showLoading(boolean cancelable) {
        showLoadingView(cancelable);
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    /**
     * The latest unread message shows in the banner; a tap marks it read.
     */
    @Override
    public void showUnreadMessages(List<AndaMessageEntity> messages) {
        if (messages == null || messages.isEmpty()) {
            unreadMessage = null;
            mTvMessage.setVisibility(View.GONE);
            return;
        }
        // The last element is taken as the latest; for example, three unread messages show a count
        // of 3 with the third one's text.
        unreadMessage = messages.get(messages.size() - 1);
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(getString(R.string.home_unread_messages, messages.size(), messageText(unreadMessage)));
    }

    /**
     * The message is being marked read; the banner comes back with the next unread one.
     */
    @Override
    public void showMessageEntity(AndaMessageEntity message) {
        toast(messageText(message));
        unreadMessage = null;
        mTvMessage.setVisibility(View.GONE);
    }

    private static String messageText(AndaMessageEntity message) {
        // Prefers the report; a null or empty report falls back to the content.
        return TextUtils.isEmpty(message.getReport()) ? message.getContent() : message.getReport();
    }

    @Override
    public void showUpgrade(UpgradeEntity upgradeEntity) {
        // Shows only a toast with the new version name; no download or dialog starts here.
        toast(getString(R.string.upgrade_title, upgradeEntity.versionName));
    }

    @Override
    public void showOfflineRemind(String city) {
        offlineDialog = new OfflineHomeDialog(getContext(), city, this::onOfflineRemindClick);
        offlineDialog.show();
    }

    /**
     * The offline-map reminder: never again, later (a day), or to the open cities to download.
     */
    private void onOfflineRemindClick(View view) {
        // The dialog is dismissed first, whatever was tapped. tv1 and tv2 go to the presenter, and
        // any other clickable view opens the offline cities page with 1 as its argument.
        offlineDialog.dismiss();
        if (view.getId() == R.id.tv1) {
            presenter.onNotRemindClick();
        } else if (view.getId() == R.id.tv2) {
            presenter.onLaterRemindClick();
        } else {
            OfflineActivity.start(getContext(), 1);
        }
    }

    /**
     * A dependent driver's income is settled by the company, so it is not shown.
     */
    @Override
    public void setDependDriver(boolean isDependDriver) {
        mTvIncome.setVisibility(isDependDriver ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setNetworkConnected(boolean connected) {
        // The network banner is a warning that is visible only while disconnected.
        mTvNetwork.setVisibility(connected ? View.GONE : View.VISIBLE);
    }
}
