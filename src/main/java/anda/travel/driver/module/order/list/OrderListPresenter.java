/*
 * Loads paged order summaries and single order details from OrderRepository, mapping entities to
 * view objects off the main thread and delivering the results on it. Page 1 replaces the list and
 * higher pages append to it; pageIndex records the last page that loaded successfully, so
 * loadNextPage builds on it. Errors from either request go to showNetworkError along with the user
 * repository.
 */
package anda.travel.driver.module.order.list;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.vo.OrderSummaryVO;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class OrderListPresenter extends BasePresenter implements OrderListContract.Presenter {

  int pageIndex = 1;
  UserRepository userRepository;
  OrderListContract.View view;
  OrderRepository orderRepository;

  @Inject
  public OrderListPresenter(OrderListContract.View view, OrderRepository repository,
      UserRepository userRepository) {
    this.view = view;
    this.orderRepository = repository;
    this.userRepository = userRepository;
  }

  @Override
  public void start() {
    super.start();
    refreshOrderList();
  }

  /**
   * 刷新列表
   */
  public void refreshOrderList() {
    loadOrderList(1);
  }

  /**
   * 请求下一页数据
   */
  public void loadNextPage() {
    loadOrderList(this.pageIndex + 1);
  }

  /**
   * 请求列表数据
   * @param pageIndex 页码
   */
  @Override
  public void loadOrderList(final int pageIndex) {
    // Each request is added to the shared subscriptions; the per-entity mapping is gathered back
    // into one list, so an empty page still reaches the view as an empty list.
    subscriptions.add(orderRepository.reqOrderList(pageIndex)
        .flatMapIterable(list -> list)
        .map(entity -> OrderSummaryVO.createFrom(entity))
        .toList()
        .compose(RxUtil.ioToMainTransformer())
        .doAfterTerminate(() -> onPageLoadFinished(pageIndex))
        .subscribe(list -> onOrderListLoaded(pageIndex, list),
            throwable -> handleListError(throwable)));
  }

  /**
   * Page 1 or lower shows the empty view; later pages end the load-more.
   */
  private void onPageLoadFinished(int page) {
    if (page <= 1) {
      view.showEmptyView();
    } else {
      view.onNextPageLoaded();
    }
  }

  final void onOrderListLoaded(int curPage, List<OrderSummaryVO> list) {
    // pageIndex changes only here, so a failed next-page load leaves it as it was: with pageIndex
    // 2, loadNextPage asks for page 3, and after an error the next call asks for page 3 again.
    this.pageIndex = curPage;
    if (pageIndex <= 1) {
      view.showOrderList(list);
    } else {
      view.appendOrderList(list);
    }
  }

  private void handleListError(Throwable throwable) {
    showNetworkError(throwable, R.string.network_error, view, this.userRepository);
  }

  @Override
  public void loadOrderDetail(String orderId) {
    subscriptions.add(this.orderRepository.reqOrderDetail(orderId, true)
        .map(model -> OrderVO.createFrom(model))
        .compose(RxUtil.ioToMainTransformer())
        .doOnSubscribe(() -> showLoading())
        .doAfterTerminate(() -> hideLoading())
        .subscribe(model -> showOrderDetail(model),
            throwable -> handleDetailError(throwable)));
  }

  final void showLoading() {
    view.showLoadingView(true);
  }

  final void hideLoading() {
    view.hideLoadingView();
  }

  private void showOrderDetail(OrderVO model) {
    view.showOrderDetail(model);
  }

  private void handleDetailError(Throwable throwable) {
    showNetworkError(throwable, R.string.network_error, view, this.userRepository);
  }
}
