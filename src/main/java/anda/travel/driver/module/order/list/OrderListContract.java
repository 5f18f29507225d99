package anda.travel.driver.module.order.list;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.module.vo.OrderSummaryVO;
import anda.travel.driver.module.vo.OrderVO;

import java.util.List;

/**
 * Pairs the order list screen with its presenter: the presenter loads a page of summaries or one
 * order's detail, and the view shows or appends the list, reports that a page finished, shows the
 * empty state or opens the detail.
 */
public interface OrderListContract {

  interface View extends IBaseView<Presenter> {

    void showOrderDetail(OrderVO model);

    void showOrderList(List<OrderSummaryVO> list);

    void appendOrderList(List<OrderSummaryVO> list);

    void onNextPageLoaded();

    void showEmptyView();
  }

  interface Presenter extends IBasePresenter {
    void loadOrderList(int pageIndex);

    void loadOrderDetail(String orderId);
  }
}
