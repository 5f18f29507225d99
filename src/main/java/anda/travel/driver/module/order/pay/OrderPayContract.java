/*
 * Declares the calls between the online payment screen and its presenter. The view shows the pay
 * methods, hands a prepared request to WeChat or Alipay, and hears success or failure. The
 * presenter keeps the order uuid, takes the chosen method, and loads the pay methods.
 */
package anda.travel.driver.module.order.pay;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.PayTypeEntity;
import anda.travel.driver.data.entity.WxpayInfo;

import android.content.Context;

import java.util.List;

/**
 * 在线支付（平台抽成）
 */
public interface OrderPayContract {

    interface View extends IBaseView<Presenter> {

        void showPayTypes(List<PayTypeEntity> payTypes);

        /**
         * Hands the payment request to WeChat.
         */
        void payByWechat(WxpayInfo info);

        /**
         * Hands the signed order string to Alipay.
         */
        void payByAlipay(String payload);

        void onPaid();

        void onPayFailed();

        Context getContext();
    }

    interface Presenter extends IBasePresenter {

        boolean isDependDriver();

        void setOrderUuid(String orderUuid);

        String getOrderUuid();

        /**
         * OrderPayActivity passes the text form of its total fare, for example "12.5".
         */
        void payWithWechat(String amount);

        void payWithAlipay();

        void payWithBalance();

        void loadPayTypes();
    }
}
