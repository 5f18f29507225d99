/*
 * Presenter for the driver-center screen. Dagger builds it with the view it will drive, and it
 * keeps that view in a package-visible field.
 */
package anda.travel.driver.module.account.center;

import anda.travel.driver.common.BasePresenter;

import javax.inject.Inject;

/**
 * Modules: 账号中心
 * Description: 司机中心页
 */
public class DriverCenterPresenter extends BasePresenter implements DriverCenterContract.Presenter {

    DriverCenterContract.View view;

    @Inject
    public DriverCenterPresenter(DriverCenterContract.View view) {
        this.view = view;
    }
}
