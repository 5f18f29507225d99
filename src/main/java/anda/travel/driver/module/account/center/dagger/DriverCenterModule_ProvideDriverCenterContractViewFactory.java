/*
 * Adapts DriverCenterModule's view method to Dagger's Factory interface so the component can hand
 * it on as a Provider. It calls the module again on every get().
 */
package anda.travel.driver.module.account.center.dagger;

import anda.travel.driver.module.account.center.DriverCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DriverCenterModule_ProvideDriverCenterContractViewFactory implements Factory<DriverCenterContract.View> {
  private final DriverCenterModule module;

  public DriverCenterModule_ProvideDriverCenterContractViewFactory(DriverCenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DriverCenterContract.View get() {
    // A module built with a null view passes construction but throws NullPointerException here,
    // the first time the view is requested.
    return Preconditions.checkNotNull(
        module.provideDriverCenterContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DriverCenterContract.View> create(DriverCenterModule module) {
    return new DriverCenterModule_ProvideDriverCenterContractViewFactory(module);
  }
}
