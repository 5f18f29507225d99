/*
 * Pairs the driver-center view and presenter. The view only shows text messages, and the presenter
 * declares nothing beyond IBasePresenter.
 */
package anda.travel.driver.module.account.center;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;

/**
 * Modules: 账号中心
 * Description: 司机中心页
 */
public interface DriverCenterContract {

    interface View extends IBaseView<Presenter> {

        void showMessage(String message);
    }

    interface Presenter extends IBasePresenter {
    }
}
