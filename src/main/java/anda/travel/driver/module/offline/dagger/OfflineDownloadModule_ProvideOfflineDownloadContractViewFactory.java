/*
 * Supplies OfflineDownloadContract.View by asking the module on every get(). The module always
 * returns the one view it holds, so each get() yields the same instance.
 */
package anda.travel.driver.module.offline.dagger;

import anda.travel.driver.module.offline.OfflineDownloadContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfflineDownloadModule_ProvideOfflineDownloadContractViewFactory implements Factory<OfflineDownloadContract.View> {
  private final OfflineDownloadModule module;

  public OfflineDownloadModule_ProvideOfflineDownloadContractViewFactory(OfflineDownloadModule module) {
    // Checked only when assertions are enabled; otherwise a null module shows up at the first
    // get() as a NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public OfflineDownloadContract.View get() {
    // A module built with a null view passes construction and fails here instead, throwing a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOfflineDownloadContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfflineDownloadContract.View> create(OfflineDownloadModule module) {
    return new OfflineDownloadModule_ProvideOfflineDownloadContractViewFactory(module);
  }
}
