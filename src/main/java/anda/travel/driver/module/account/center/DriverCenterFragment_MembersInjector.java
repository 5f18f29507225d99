/*
 * Sets a DriverCenterFragment's presenter field from a Provider when Dagger injects the fragment.
 * The provider is called on every injectMembers call, so injecting again replaces the presenter.
 */
package anda.travel.driver.module.account.center;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverCenterFragment_MembersInjector implements MembersInjector<DriverCenterFragment> {
  private final Provider<DriverCenterPresenter> presenterProvider;

  public DriverCenterFragment_MembersInjector(Provider<DriverCenterPresenter> presenterProvider) {
    // The assert only runs when assertions are enabled; without them a null provider fails later,
    // during injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DriverCenterFragment> create(Provider<DriverCenterPresenter> presenterProvider) {
    return new DriverCenterFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DriverCenterFragment instance) {
    // A null fragment is rejected with a clear message before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
