/*
 * Injects an InnerOldPwdActivity's userRepository from the Provider given to create or the
 * constructor. Every injectMembers call asks that Provider again, and a null activity throws
 * NullPointerException first.
 */
package anda.travel.driver.module.account.newpwd;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InnerOldPwdActivity_MembersInjector implements MembersInjector<InnerOldPwdActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public InnerOldPwdActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    // This runs only with assertions enabled; otherwise a null Provider only shows up at get().
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<InnerOldPwdActivity> create(Provider<UserRepository> userRepositoryProvider) {
    return new InnerOldPwdActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(InnerOldPwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userRepository = userRepositoryProvider.get();
  }
}
