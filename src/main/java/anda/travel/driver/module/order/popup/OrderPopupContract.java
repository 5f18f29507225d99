/*
 * Declares the two sides of the new-order popup: the View that OrderPopupActivity implements and
 * the Presenter that drives it. The presenter owns the stages, the countdowns and the grab or
 * accept requests, and reports back only through the View methods. The view reads presenter state
 * through getStage and isGrabbing before it forwards a tap.
 */
package anda.travel.driver.module.order.popup;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.module.vo.OrderVO;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

/**
 * 新订单弹窗：抢单或接单
 */
public interface OrderPopupContract {

    interface View extends IBaseView<Presenter> {

        Context getContext();

        /**
         * Seconds left of the current stage: before the wait (wait false) or of the wait.
         */
        void updateCountdown(int countdown, boolean wait, boolean isDispatch);

        /**
         * Seconds left for the grab's result.
         */
        void updateGrabCountdown(int countdown);

        /**
         * OrderPopupActivity shows only the message from this call and disables its button.
         */
        void showRetryCountdown(int countdown, String message, boolean isDispatch);

        /**
         * OrderPopupActivity opens the order for orderUuid and then finishes itself.
         */
        void showOrder(String orderUuid, OrderVO order, boolean isDispatch);

        /**
         * Asks whether to close; fromVoice when the driver said no to the order.
         */
        void showClosePrompt(boolean fromVoice);

        void showLoading(boolean cancelable);

        void hideLoading();

        void dismiss();
    }

    interface Presenter extends IBasePresenter {

        void setOrderUuid(String orderUuid);

        String getOrderUuid();

        /**
         * OrderPopupActivity calls this with false on each allowed tap.
         */
        void handleAccept(boolean grab);

        void grabOrder();

        void acceptOrder(boolean grab);

        void onGrabFailed(String msg);

        LatLng getCurrentLatLng();

        void startCountdown();

        void checkGrabResult();

        int getStage();

        boolean isGrabbing();

        boolean isDispatchOrRedispatch();

        void startVoiceRecognition();

        void stopVoiceRecognition();
    }
}
