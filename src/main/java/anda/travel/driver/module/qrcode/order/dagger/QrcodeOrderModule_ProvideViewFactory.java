/*
 * Adapts QrcodeOrderModule.provideView into a Provider, so the component can hand the module's
 * view to the presenter factory whenever a presenter is built.
 */
package anda.travel.driver.module.qrcode.order.dagger;

import anda.travel.driver.module.qrcode.order.QrcodeOrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QrcodeOrderModule_ProvideViewFactory implements Factory<QrcodeOrderContract.View> {
  private final QrcodeOrderModule module;

  public QrcodeOrderModule_ProvideViewFactory(QrcodeOrderModule module) {
    // The assert runs only with assertions enabled; otherwise a null module fails on the first
    // get.
    assert module != null;
    this.module = module;
  }

  @Override
  public QrcodeOrderContract.View get() {
    // A module holding a null view throws NullPointerException here, at injection time, not when
    // the module was created.
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QrcodeOrderContract.View> create(QrcodeOrderModule module) {
    return new QrcodeOrderModule_ProvideViewFactory(module);
  }
}
