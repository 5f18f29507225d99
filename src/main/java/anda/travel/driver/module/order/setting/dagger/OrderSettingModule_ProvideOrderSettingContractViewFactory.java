/*
 * Wraps OrderSettingModule.provideOrderSettingContractView as a Factory so the presenter factory
 * can get the View. get asks the module on each call.
 */
package anda.travel.driver.module.order.setting.dagger;

import anda.travel.driver.module.order.setting.OrderSettingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderSettingModule_ProvideOrderSettingContractViewFactory implements Factory<OrderSettingContract.View> {
  private final OrderSettingModule module;

  public OrderSettingModule_ProvideOrderSettingContractViewFactory(OrderSettingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderSettingContract.View get() {
    // A module built with a null view makes this throw a NullPointerException with the message
    // below, at the moment the presenter is built.
    return Preconditions.checkNotNull(
        module.provideOrderSettingContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderSettingContract.View> create(OrderSettingModule module) {
    return new OrderSettingModule_ProvideOrderSettingContractViewFactory(module);
  }
}
