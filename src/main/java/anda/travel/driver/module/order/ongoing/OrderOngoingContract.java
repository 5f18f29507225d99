/*
 * Declares the contract between the presenter and the view of the screen for an order in progress.
 * Presenter names the calls a view can make to load the order, start, finish or cancel it and read
 * its data. View names what a presenter can ask the screen to show or do. No behaviour is defined
 * here; implementations supply it.
 */
package anda.travel.driver.module.order.ongoing;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.OrderCostEntity;
import anda.travel.driver.module.vo.AddressVO;
import anda.travel.driver.module.vo.OrderVO;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;

import com.amap.api.maps.model.LatLng;

/**
 * 订单行程
 */
public interface OrderOngoingContract {

    /**
     * Nested interfaces in an interface are implicitly public and static, so they can be
     * implemented without an instance of the outer interface.
     */
    interface Presenter extends IBasePresenter {

        void loadArguments(Bundle arguments);

        /**
         * Boxed Long parameters accept null; this contract sets no rule for that case.
         */
        void loadOrder(Long customerId, Long orderId);

        void handleError(Throwable e);

        void setLoading(boolean isLoading);

        void saveInstanceState(Bundle outState);

        void setTripStarted(boolean tripStarted);

        String getPassengerPhone();

        String getPassengerName();

        OrderVO getOrder();

        String getOrderUuid();

        void startTrip();

        void finishTrip();

        void cancelOrder();

        void callPassenger();

        void navigateToAddress();

        AddressVO getAddress();

        LatLng getLatLng();

        OrderCostEntity getCost();

        boolean isOngoing();

        void refreshOrder();

        boolean isPaid();

        boolean isCancelable();
    }

    /**
     * Binding IBaseView to this Presenter type ties each view implementation to the matching
     * presenter.
     */
    interface View extends IBaseView<Presenter> {

        void showProgress();

        void showDistance(double distance);

        void showAddress(AddressVO address);

        void showOrder(OrderVO order);

        void showPriceText(SpannableStringBuilder text);

        /**
         * Boxed Integer arguments here can also be null, which implementations would need to
         * handle before unboxing.
         */
        void showEstimate(Integer start, Integer end);

        void showOrderItem(String fee, OrderVO order);

        void hideProgress();

        void showAmount(double fee);

        void showStatus(int status);

        void showOrderDetail(OrderVO order);

        void showMessage(String message);

        void showCompletedOrder(OrderVO order);

        void showCancelledOrder(OrderVO order);

        void dismissDialog();

        void navigateBack();

        /**
         * Gives the presenter an Android Context by way of the view.
         */
        Context getContext();

        void showEmptyState();

        void hideEmptyState();

        boolean isActive();

        void closePage();

        void refreshOrderView();

        void finishRefresh();
    }
}
