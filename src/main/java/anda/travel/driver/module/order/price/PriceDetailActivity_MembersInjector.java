/*
 * Sets the presenter field of a PriceDetailActivity from the provider it was created with.
 * DaggerPriceDetailComponent builds it and calls it from inject.
 */
package anda.travel.driver.module.order.price;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceDetailActivity_MembersInjector implements MembersInjector<PriceDetailActivity> {
  private final Provider<PriceDetailPresenter> presenterProvider;

  public PriceDetailActivity_MembersInjector(Provider<PriceDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PriceDetailActivity> create(Provider<PriceDetailPresenter> presenterProvider) {
    return new PriceDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PriceDetailActivity instance) {
    // A null activity fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider again on every call. With the factory that DaggerPriceDetailComponent
    // uses, that means a new presenter each time.
    instance.presenter = presenterProvider.get();
  }
}
