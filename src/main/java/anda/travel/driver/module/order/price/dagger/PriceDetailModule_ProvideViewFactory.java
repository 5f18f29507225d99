/*
 * Adapts PriceDetailModule.provideView to a Factory so DaggerPriceDetailComponent can pass the
 * view to the presenter factory.
 */
package anda.travel.driver.module.order.price.dagger;

import anda.travel.driver.module.order.price.PriceDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PriceDetailModule_ProvideViewFactory implements Factory<PriceDetailContract.View> {
  private final PriceDetailModule module;

  public PriceDetailModule_ProvideViewFactory(PriceDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PriceDetailContract.View get() {
    // Calls provideView again on each get, and throws NullPointerException if it returns null.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PriceDetailContract.View> create(PriceDetailModule module) {
    return new PriceDetailModule_ProvideViewFactory(module);
  }
}
