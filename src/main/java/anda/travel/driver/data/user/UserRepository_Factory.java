/*
 * Supplies UserRepository instances to Dagger's generated graph. The four providers are stored at
 * construction and asked for their values only when get is called, so dependencies are resolved
 * per request rather than up front.
 */
package anda.travel.driver.data.user;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.data.user.local.UserLocalSource;
import anda.travel.driver.data.user.remote.UserRemoteSource;
import anda.travel.utils.SP;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {

  private final Provider<UserLocalSource> localSourceProvider;

  private final Provider<UserRemoteSource> remoteSourceProvider;

  private final Provider<SP> spProvider;

  private final Provider<DriverApi> driverApiProvider;

  public UserRepository_Factory(
      Provider<UserLocalSource> localSourceProvider,
      Provider<UserRemoteSource> remoteSourceProvider,
      Provider<SP> spProvider,
      Provider<DriverApi> driverApiProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException inside get.
    assert localSourceProvider != null;
    this.localSourceProvider = localSourceProvider;
    assert remoteSourceProvider != null;
    this.remoteSourceProvider = remoteSourceProvider;
    assert spProvider != null;
    this.spProvider = spProvider;
    assert driverApiProvider != null;
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public UserRepository get() {
    // Each call builds a new UserRepository, asking the providers in the order local source,
    // remote source, SP, DriverApi, which must match the constructor's parameter order.
    return new UserRepository(
        localSourceProvider.get(),
        remoteSourceProvider.get(),
        spProvider.get(),
        driverApiProvider.get());
  }

  /**
   * Static equivalent of the constructor, returned through the Factory interface.
   */
  public static Factory<UserRepository> create(
      Provider<UserLocalSource> localSourceProvider,
      Provider<UserRemoteSource> remoteSourceProvider,
      Provider<SP> spProvider,
      Provider<DriverApi> driverApiProvider) {
    return new UserRepository_Factory(
        localSourceProvider, remoteSourceProvider, spProvider, driverApiProvider);
  }
}
