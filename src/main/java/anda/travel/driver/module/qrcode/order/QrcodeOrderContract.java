/*
 * Pairs the order-confirmation presenter with its view. The presenter tracks which address end is
 * being edited and handles estimating and submitting. The view shows the results as addresses, a
 * price, fare details, meter pricing or an error, and also resets the slide and navigates.
 */
package anda.travel.driver.module.qrcode.order;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.FareEntity;
import anda.travel.driver.module.vo.AddressVO;
import anda.travel.driver.module.vo.OrderVO;

public interface QrcodeOrderContract {

    interface Presenter extends IBasePresenter {

        /**
         * 设置当前修改的是否为出发地
         * @param isStart true 为出发地，false 为目的地
         */
        void setSelectingStart(boolean isStart);

        /**
         * 估价
         */
        void estimatePrice();

        /**
         * 按路线估价
         */
        void valuateRoute();

        /**
         * 上传订单
         */
        void submitOrder();

    }

    interface View extends IBaseView<Presenter> {

        //显示价格
        void showPrice(double totalFare);

        //显示详情
        void showFareDetail(FareEntity fareEntity);

        //设置出发地
        void setStartAddress(AddressVO address);

        //跳转
        void navigateToOrder(OrderVO orderVO);

        //目的地址
        void setEndAddress(AddressVO addr);

        //重置
        void resetSlide() ;

        //估价失败
        void showValuationError();

        //计价器计价
        void showMeterPricing();

        /**
         * QrcodeOrderActivity does not define this itself, so it must inherit it from
         * BaseActivity.
         */
        void showMessage(String message);

    }
}
