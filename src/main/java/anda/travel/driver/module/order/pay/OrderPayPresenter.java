/*
 * Shows the payment options for one order, starts a payment through the order repository and
 * passes each result to the view. startPresenting registers for EventBus events, shows the stored
 * pay types or a locally built list, then fetches the list from the user repository and shows it
 * again; stopPresenting undoes the registration. Each payment request runs on an IO thread with
 * results on the main thread, shows a loading view while it runs and joins the shared
 * subscriptions from BasePresenter. A payment can also be reported through OrderEvent or PayEvent
 * instead of the request's own result.
 */
package anda.travel.driver.module.order.pay;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.PayTypeEntity;
import anda.travel.driver.data.entity.WxpayInfo;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.OrderEvent;
import anda.travel.driver.event.PayEvent;
import anda.travel.utils.RxUtil;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Drives the order payment screen: offers pay types and starts a balance, Alipay or WeChat payment
 * for the current orderUuid.
 */
public class OrderPayPresenter extends BasePresenter implements OrderPayContract.Presenter {

	OrderRepository orderRepository;
	UserRepository userRepository;

	OrderPayContract.View view;

	/**
	 * Stays null until setOrderUuid is called. Every pay call sends whatever value is held at that
	 * moment.
	 */
	String orderUuid;

	@Inject
	public OrderPayPresenter(OrderPayContract.View view, OrderRepository orderRepository,
	                         UserRepository userRepository) {
		this.view = view;
		this.orderRepository = orderRepository;
		this.userRepository = userRepository;
	}

	public void startPresenting() {
		EventBus.getDefault().register(this);

		// The stored list gives the screen options before the network reply arrives; a null or
		// empty list falls back to buildPayTypes.
		List<PayTypeEntity> payTypes = userRepository.getLocalPayTypeList();
		if(payTypes==null || payTypes.isEmpty()){
			payTypes = buildPayTypes(userRepository.getIsDependDriver());
		}
		view.showPayTypes(payTypes);

		// 获取支付方式
		loadPayTypes();
	}

	public void stopPresenting() {
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Delivered on the main thread while registered; only event type 3 calls onPaid, every other
	 * type is ignored.
	 */
	@Subscribe(threadMode=ThreadMode.MAIN)
	public void onOrderEvent(OrderEvent event) {
		switch (event.type) {
			case 3:
				view.onPaid();
				break;
			default:
				break;
		}
	}

	@Subscribe(threadMode=ThreadMode.MAIN)
	public void onPayEvent(PayEvent event) {
		// Type 1 calls onPaid and type 2 calls onPayFailed; any other type does nothing.
		switch (event.type) {
			case 1:
				view.onPaid();
				break;
			case 2:
				view.onPayFailed();
				break;
			default:
				break;
		}
	}

	@Override
	public boolean isDependDriver() {
		return userRepository.getIsDependDriver();
	}

	@Override
	public void setOrderUuid(String orderUuid) {
		this.orderUuid = orderUuid;
	}

	@Override
	public String getOrderUuid() {
		return orderUuid;
	}

	@Override
	public void payWithWechat(String amount) {
		// Sends the current orderUuid and the given amount; the returned WxpayInfo goes to
		// view.payByWechat. doAfterTerminate hides the loading view after both success and error.
		subscriptions.add(orderRepository.payByWechat(orderUuid, amount)
				.compose(RxUtil.ioToMainTransformer())
				.doOnSubscribe(() -> showWechatLoading())
				.doAfterTerminate(() -> hideWechatLoading())
				.subscribe(result -> showWxpayInfo(result), error -> handleWechatError(error))
		);
	}

	final void showWechatLoading() {
		view.showLoadingView(true);
	}

	final void hideWechatLoading() {
		view.hideLoadingView();
	}

	private void showWxpayInfo(WxpayInfo info) {
		view.payByWechat(info);
	}

	private void handleWechatError(Throwable throwable) {
		// All four request paths report errors the same way, with the network_error string.
		showNetworkError(throwable, R.string.network_error, view, userRepository);
	}


	@Override
	public void payWithAlipay() {
		// Only orderUuid is sent; the returned string goes unchanged to view.payByAlipay.
		subscriptions.add(orderRepository.payByAlipay(orderUuid)
				.compose(RxUtil.ioToMainTransformer())
				.doOnSubscribe(() -> showAlipayLoading())
				.doAfterTerminate(() -> hideAlipayLoading())
				.subscribe(result -> showAlipayPayload(result), error -> handleAlipayError(error))
		);
	}

	final void showAlipayLoading() {
		view.showLoadingView(true);
	}

	final void hideAlipayLoading() {
		view.hideLoadingView();
	}

	private void showAlipayPayload(String payload) {
		view.payByAlipay(payload);
	}

	private void handleAlipayError(Throwable throwable) {
		showNetworkError(throwable, R.string.network_error, view, userRepository);
	}

	@Override
	public void payWithBalance() {
		// Unlike the other two payment methods, a successful reply marks the order paid right
		// away.
		subscriptions.add(orderRepository.payByBalance(orderUuid)
				.compose(RxUtil.ioToMainTransformer())
				.doOnSubscribe(() -> showBalanceLoading())
				.doAfterTerminate(() -> hideBalanceLoading())
				.subscribe(result -> onBalancePaid(result), error -> handleBalanceError(error))
		);
	}

	final void showBalanceLoading() {
		view.showLoadingView(true);
	}

	final void hideBalanceLoading() {
		view.hideLoadingView();
	}

	/**
	 * The returned string is not inspected; any success counts as paid.
	 */
	private void onBalancePaid(String entity) {
		view.onPaid();
	}

	private void handleBalanceError(Throwable throwable) {
		showNetworkError(throwable, R.string.network_error, view, userRepository);
	}

	@Override
	public void loadPayTypes() {
		// No loading view is shown; the reply replaces the list shown by startPresenting.
		subscriptions.add(userRepository.getPayTypeList()
				.compose(RxUtil.ioToMainTransformer())
				.subscribe(list -> showPayTypes(list), error -> handlePayTypesError(error))
		);
	}

	private void showPayTypes(List<PayTypeEntity> list) {
		// An empty or null reply shows the locally built list instead.
		List<PayTypeEntity> payTypes = (list==null || list.isEmpty())? buildPayTypes(userRepository.getIsDependDriver()) : list;
		view.showPayTypes(payTypes);
	}

	private void handlePayTypesError(Throwable throwable) {
		showNetworkError(throwable, R.string.network_error, view, userRepository);
	}

	/**
	 * Reads labels through the view's context, so the view must be attached. Example:
	 * isDependDriver false gives balance then Alipay; true gives only Alipay.
	 */
	public List<PayTypeEntity> buildPayTypes(boolean isDependDriver){
		Resources resources = view.getContext().getResources();
		List<PayTypeEntity> payTypes =  new ArrayList<>();
		if(!isDependDriver) {
			payTypes.add(new PayTypeEntity(resources.getString(R.string.order_pay_balance)));
		}
		payTypes.add(new PayTypeEntity(resources.getString(R.string.order_pay_alipay)));
		return payTypes;
	}
}
