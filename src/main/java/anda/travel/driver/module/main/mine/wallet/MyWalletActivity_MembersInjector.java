/*
 * Sets MyWalletActivity's presenter field from a provider when a component injects the activity,
 * and rejects a null activity with an exception.
 */
package anda.travel.driver.module.main.mine.wallet;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWalletActivity_MembersInjector implements MembersInjector<MyWalletActivity> {
  private final Provider<MyWalletPresenter> presenterProvider;

  public MyWalletActivity_MembersInjector(Provider<MyWalletPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyWalletActivity> create(Provider<MyWalletPresenter> presenterProvider) {
    return new MyWalletActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyWalletActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is overwritten on each call with whatever the provider returns at that moment.
    instance.presenter = presenterProvider.get();
  }
}
