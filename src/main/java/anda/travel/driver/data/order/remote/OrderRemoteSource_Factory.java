/*
 * Builds OrderRemoteSource instances for Dagger by drawing an OrderApi, a UserRepository and a
 * DriverApi from three injected providers and passing them to its constructor in that order.
 * Providers are checked and stored once at construction, and each get call then asks every
 * provider afresh.
 */
package anda.travel.driver.data.order.remote;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.api.OrderApi;
import anda.travel.driver.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRemoteSource_Factory implements Factory<OrderRemoteSource> {
  /**
   * Each provider is held rather than its value, so resolution is deferred until get runs.
   */
  private final Provider<OrderApi> orderApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DriverApi> driverApiProvider;

  public OrderRemoteSource_Factory(
      Provider<OrderApi> orderApiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DriverApi> driverApiProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider passes
    // unnoticed here.
    assert orderApiProvider != null;
    this.orderApiProvider = orderApiProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert driverApiProvider != null;
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public OrderRemoteSource get() {
    return new OrderRemoteSource(
        orderApiProvider.get(), userRepositoryProvider.get(), driverApiProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor, typed as the Factory interface.
   */
  public static Factory<OrderRemoteSource> create(
      Provider<OrderApi> orderApiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DriverApi> driverApiProvider) {
    return new OrderRemoteSource_Factory(orderApiProvider, userRepositoryProvider, driverApiProvider);
  }
}
