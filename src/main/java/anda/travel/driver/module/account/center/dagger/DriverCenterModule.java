/*
 * Holds the driver-center view passed in at construction and returns that same instance from its
 * @Provides method, so every injection gets one shared view.
 */
package anda.travel.driver.module.account.center.dagger;

import anda.travel.driver.module.account.center.DriverCenterContract;

import dagger.Provides;

@dagger.Module
public class DriverCenterModule {

    private final DriverCenterContract.View view;

    public DriverCenterModule(DriverCenterContract.View view) {
        this.view = view;
    }

    @Provides
    public DriverCenterContract.View provideDriverCenterContractView() {
        return view;
    }
}
