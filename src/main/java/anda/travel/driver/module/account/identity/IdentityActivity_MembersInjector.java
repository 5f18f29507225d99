/*
 * Sets IdentityActivity's presenter field from a Provider during Dagger injection. Each
 * injectMembers call asks the provider again, so injecting twice replaces the presenter.
 */
package anda.travel.driver.module.account.identity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentityActivity_MembersInjector implements MembersInjector<IdentityActivity> {
  private final Provider<IdentifyPresenter> presenterProvider;

  public IdentityActivity_MembersInjector(Provider<IdentifyPresenter> presenterProvider) {
    // This is checked only when assertions are enabled; otherwise a null provider fails at the
    // first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IdentityActivity> create(Provider<IdentifyPresenter> presenterProvider) {
    return new IdentityActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IdentityActivity instance) {
    // A null activity is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
