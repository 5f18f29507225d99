/*
 * Builds DutyRemoteSource objects for Dagger. It keeps one provider for each constructor
 * dependency, and on every get it asks both providers for a value and passes the two results to a
 * new DutyRemoteSource.
 */
package anda.travel.driver.data.duty.remote;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DutyRemoteSource_Factory implements Factory<DutyRemoteSource> {
  private final Provider<DriverApi> driverApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public DutyRemoteSource_Factory(
      Provider<DriverApi> driverApiProvider, Provider<UserRepository> userRepositoryProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // as is.
    assert driverApiProvider != null;
    this.driverApiProvider = driverApiProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public DutyRemoteSource get() {
    // The factory keeps no cached instance, so each call builds a fresh object from whatever the
    // providers return at that moment.
    return new DutyRemoteSource(driverApiProvider.get(), userRepositoryProvider.get());
  }

  public static Factory<DutyRemoteSource> create(
      Provider<DriverApi> driverApiProvider, Provider<UserRepository> userRepositoryProvider) {
    return new DutyRemoteSource_Factory(driverApiProvider, userRepositoryProvider);
  }
}
