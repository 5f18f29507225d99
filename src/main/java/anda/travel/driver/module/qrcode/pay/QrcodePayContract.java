/*
 * Pairs the QR pay screen's presenter and view: the presenter turns an order uuid into a URL, and
 * the view draws it and supplies the Context used to read the token.
 */
package anda.travel.driver.module.qrcode.pay;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;

import android.content.Context;

public interface QrcodePayContract {
    interface Presenter extends IBasePresenter {
        void loadQrcode(String orderUuid);
    }

    interface View extends IBaseView<Presenter> {
        void showQrcode(String url);
        Context getContext();
    }
}
