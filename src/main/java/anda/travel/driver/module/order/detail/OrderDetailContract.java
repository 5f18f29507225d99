/*
 * Pairs the order detail screen's view with its presenter. The view offers calls to show an order,
 * a price, the dispatch and pay dialogs, navigation to the order and online payment, while the
 * presenter adds nothing beyond IBasePresenter.
 */
package anda.travel.driver.module.order.detail;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.module.vo.OrderVO;

/**
 * 订单详情
 */
public interface OrderDetailContract {

    interface View extends IBaseView<Presenter> {

        void showOrder(OrderVO order);

        void showPrice(double price);

        void showDispatchDialog();

        void navigateToOrder(String orderUuid, OrderVO orderVO);

        void showPayDialog();

        /**
         * The commission has to be paid online before the cash can be confirmed.
         */
        void showPayment(String orderUuid, double totalFare);
    }

    interface Presenter extends IBasePresenter {
    }
}
