/*
 * Supplies OfflineListContract.View by calling the module on each get(); since the module returns
 * its one stored view, every call yields the same instance.
 */
package anda.travel.driver.module.offline.dagger;

import anda.travel.driver.module.offline.OfflineListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfflineListModule_ProvideOfflineListContractViewFactory implements Factory<OfflineListContract.View> {
  private final OfflineListModule module;

  public OfflineListModule_ProvideOfflineListContractViewFactory(OfflineListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OfflineListContract.View get() {
    // A module constructed with a null view fails here, not at construction, with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideOfflineListContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfflineListContract.View> create(OfflineListModule module) {
    return new OfflineListModule_ProvideOfflineListContractViewFactory(module);
  }
}
