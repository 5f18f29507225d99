/*
 * Defines the presenter and view roles for the driver QR screen. The view receives the QR content,
 * the business list, the preset type and the order navigation. The presenter loads the QR code,
 * the business list and the stored default type, and saves the chosen type.
 */
package anda.travel.driver.module.qrcode.driver;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.BusinessEntity;
import anda.travel.driver.module.vo.AddressVO;

import android.content.Context;

import java.util.List;

public interface QrcodeDriverContract {

    interface  Presenter extends IBasePresenter {
        void loadQrcode();
        void loadBusinessList();
        void loadTypeDef();
        /**
         * Persists business as the default type for the next visit.
         */
        void setSelectedBusiness(BusinessEntity business);
    }

    interface View extends IBaseView<Presenter> {
        Context getContext();
        void showQrcode(String content);
        void showBusinessList(List<BusinessEntity> data);
        void showLoading();
        /**
         * fromAddress may be null, because the presenter passes through whatever the event
         * carried.
         */
        void navigateToOrder(String passengerUuid, AddressVO fromAddress);
        void setPresetBusiness(BusinessEntity business);
    }

}
