/*
 * Builds AnalyzeRepository instances for Dagger by taking a DriverApi and an SP from their
 * providers each time get() is called.
 */
package anda.travel.driver.data.analyze;

import anda.travel.driver.api.DriverApi;
import anda.travel.utils.SP;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyzeRepository_Factory implements Factory<AnalyzeRepository> {
  private final Provider<DriverApi> driverApiProvider;
  private final Provider<SP> spProvider;

  public AnalyzeRepository_Factory(
      Provider<DriverApi> driverApiProvider, Provider<SP> spProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and only fails when get() calls it.
    assert driverApiProvider != null;
    this.driverApiProvider = driverApiProvider;
    assert spProvider != null;
    this.spProvider = spProvider;
  }

  @Override
  public AnalyzeRepository get() {
    // Each call asks both providers again and constructs a new repository; this factory keeps no
    // instance of its own.
    return new AnalyzeRepository(driverApiProvider.get(), spProvider.get());
  }

  public static Factory<AnalyzeRepository> create(
      Provider<DriverApi> driverApiProvider, Provider<SP> spProvider) {
    return new AnalyzeRepository_Factory(driverApiProvider, spProvider);
  }
}
