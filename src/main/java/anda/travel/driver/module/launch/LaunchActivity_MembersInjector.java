/*
 * Injects LaunchActivity's userRepository and preferences (an SP) from the two Providers given to
 * create or the constructor. Each injectMembers call asks both Providers again, in that order.
 */
package anda.travel.driver.module.launch;

import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.SP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SP> preferencesProvider;

  public LaunchActivity_MembersInjector(
      Provider<UserRepository> userRepositoryProvider, Provider<SP> preferencesProvider) {
    // These asserts hold only when assertions are enabled; otherwise a null Provider fails at the
    // first injection.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<LaunchActivity> create(
      Provider<UserRepository> userRepositoryProvider, Provider<SP> preferencesProvider) {
    return new LaunchActivity_MembersInjector(userRepositoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    // A null activity throws before either field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userRepository = userRepositoryProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
