/*
 * Adapts QrcodePayModule.provideView into a Provider, so the component can pass the module's view
 * to the presenter factory each time a presenter is built.
 */
package anda.travel.driver.module.qrcode.pay.dagger;

import anda.travel.driver.module.qrcode.pay.QrcodePayContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QrcodePayModule_ProvideViewFactory implements Factory<QrcodePayContract.View> {
  private final QrcodePayModule module;

  public QrcodePayModule_ProvideViewFactory(QrcodePayModule module) {
    // The assert runs only with assertions enabled; otherwise a null module fails on the first
    // get.
    assert module != null;
    this.module = module;
  }

  @Override
  public QrcodePayContract.View get() {
    // A module holding a null view throws NullPointerException here, at injection time.
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QrcodePayContract.View> create(QrcodePayModule module) {
    return new QrcodePayModule_ProvideViewFactory(module);
  }
}
