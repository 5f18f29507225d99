/*
 * Dagger component interface for the driver-center screen. It depends on AppComponent, uses
 * DriverCenterModule and injects only DriverCenterFragment.
 */
package anda.travel.driver.module.account.center.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.account.center.DriverCenterFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = DriverCenterModule.class)
public interface DriverCenterComponent {

    void inject(DriverCenterFragment driverCenterFragment);
}
