/*
 * Dagger component for the settings screen. It draws bindings from AppComponent and
 * OrderSettingModule, and inject fills the fragment's @Inject fields.
 */
package anda.travel.driver.module.order.setting.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.order.setting.OrderSettingFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = OrderSettingModule.class)
public interface OrderSettingComponent {

    void inject(OrderSettingFragment orderSettingFragment);
}
