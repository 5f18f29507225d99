/*
 * Pairs the fare input screen's View with its Presenter. The presenter loads the order and what
 * the trip adds to the fare, submits the fare the driver enters along with highway, bridge and
 * parking amounts, and reports back through the View.
 */
package anda.travel.driver.module.order.price;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.OrderCostEntity;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.module.vo.PassengerVO;

/**
 * 输入车费
 */
public interface PriceInputContract {

    interface View extends IBaseView<Presenter> {

        boolean isActive();

        void showPassenger(PassengerVO passenger);

        void showAddress(OrderVO order);

        /**
         * What the trip adds to the fare the driver enters.
         */
        void showCost(OrderCostEntity cost);

        /**
         * Receives the completed order together with the fare as a number.
         */
        void onOrderComplete(OrderVO order, double fare);

        void resetSlide();

        void checkOrderStatus(OrderVO order);

        void onPriceConfirmed(OrderVO order);

        void setLoading(boolean loading);

        void dismissProgress();

        void showMessage(String message);
    }

    interface Presenter extends IBasePresenter {

        void setOrderUuid(String orderUuid);

        String getOrderUuid();

        void fetchFareItems();

        /**
         * The fare arrives as the entered text, while the three extra charges are already ints.
         */
        void submitFare(String fareText, int highwayFare, int bridgeFare, int parkingFare);

        void fetchOrderDetail();

        void continueToServer();
    }
}
