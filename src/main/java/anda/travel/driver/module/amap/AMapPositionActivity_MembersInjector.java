/*
 * Injects an AMapPositionActivity's userRepository from the Provider passed to create or the
 * constructor. Each injectMembers call asks the Provider anew, and a null activity throws
 * NullPointerException.
 */
package anda.travel.driver.module.amap;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AMapPositionActivity_MembersInjector implements MembersInjector<AMapPositionActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public AMapPositionActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    // Checked only with assertions enabled; otherwise a null Provider fails at get().
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<AMapPositionActivity> create(Provider<UserRepository> userRepositoryProvider) {
    return new AMapPositionActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(AMapPositionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userRepository = userRepositoryProvider.get();
  }
}
