/*
 * Fills BillActivity's presenter field from a BillPresenter provider. The activity must be passed
 * to injectMembers before it touches presenter.
 */
package anda.travel.driver.module.main.mine.wallet.bill;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillActivity_MembersInjector implements MembersInjector<BillActivity> {
  private final Provider<BillPresenter> presenterProvider;

  public BillActivity_MembersInjector(Provider<BillPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BillActivity> create(Provider<BillPresenter> presenterProvider) {
    return new BillActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BillActivity instance) {
    // A null activity fails fast here instead of failing later at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so each call stores whatever it returns at that
    // moment.
    instance.presenter = presenterProvider.get();
  }
}
