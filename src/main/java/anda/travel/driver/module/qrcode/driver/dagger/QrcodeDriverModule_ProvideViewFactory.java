/*
 * Turns QrcodeDriverModule.provideView into a Factory, so each get reads the module's view again.
 */
package anda.travel.driver.module.qrcode.driver.dagger;

import anda.travel.driver.module.qrcode.driver.QrcodeDriverContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QrcodeDriverModule_ProvideViewFactory implements Factory<QrcodeDriverContract.View> {
  private final QrcodeDriverModule module;

  public QrcodeDriverModule_ProvideViewFactory(QrcodeDriverModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public QrcodeDriverContract.View get() {
    // A module built with a null view is accepted at construction. It fails here with
    // NullPointerException on the first get.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QrcodeDriverContract.View> create(QrcodeDriverModule module) {
    return new QrcodeDriverModule_ProvideViewFactory(module);
  }
}
