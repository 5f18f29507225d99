/*
 * Fills FirstLoginActivity's userRepository field from a Provider during Dagger injection. This
 * activity receives the repository directly, not a presenter.
 */
package anda.travel.driver.module.account.firstlogin;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstLoginActivity_MembersInjector implements MembersInjector<FirstLoginActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public FirstLoginActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    // This is checked only when assertions are enabled; otherwise a null provider fails inside
    // injectMembers.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<FirstLoginActivity> create(Provider<UserRepository> userRepositoryProvider) {
    return new FirstLoginActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(FirstLoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection; whether the same repository comes back
    // depends on the provider.
    instance.userRepository = userRepositoryProvider.get();
  }
}
