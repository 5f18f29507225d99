/*
 * Puts the settings View into the graph. The instance given to the constructor, which is the
 * fragment itself, is returned on every request.
 */
package anda.travel.driver.module.order.setting.dagger;

import anda.travel.driver.module.order.setting.OrderSettingContract;

import dagger.Provides;

@dagger.Module
public class OrderSettingModule {

    private final OrderSettingContract.View view;

    public OrderSettingModule(OrderSettingContract.View view) {
        this.view = view;
    }

    @Provides
    public OrderSettingContract.View provideOrderSettingContractView() {
        return view;
    }
}
