/*
 * Pairs the price detail screen's View, which shows a fare's items, with a Presenter that holds an
 * order id and loads a fare in three ways.
 */
package anda.travel.driver.module.order.price;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.OrderCostEntity;

/**
 * 计价详情
 */
public interface PriceDetailContract {

    interface View extends IBaseView<Presenter> {

        /**
         * Receives the loaded fare entity as a whole.
         */
        void showFareItems(OrderCostEntity entity);
    }

    interface Presenter extends IBasePresenter {

        void setOrderId(String orderId);

        String getOrderId();

        void loadRealtimeFare();

        void loadOrderFare();

        void loadFareItems();
    }
}
