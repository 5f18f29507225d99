/*
 * Sets the presenter field of a PriceInputActivity from the provider it was created with.
 * DaggerPriceInputComponent builds it and calls it from inject.
 */
package anda.travel.driver.module.order.price;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceInputActivity_MembersInjector implements MembersInjector<PriceInputActivity> {
  private final Provider<PriceInputPresenter> presenterProvider;

  public PriceInputActivity_MembersInjector(Provider<PriceInputPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PriceInputActivity> create(Provider<PriceInputPresenter> presenterProvider) {
    return new PriceInputActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PriceInputActivity instance) {
    // A null activity fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider again on every call. With DaggerPriceInputComponent's factory, that means
    // a new presenter each time.
    instance.presenter = presenterProvider.get();
  }
}
