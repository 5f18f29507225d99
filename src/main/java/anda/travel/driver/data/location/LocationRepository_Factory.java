/*
 * Builds a LocationRepository for Dagger from an SP provider; every get() makes a new repository,
 * and nothing is cached here.
 */
package anda.travel.driver.data.location;

import anda.travel.utils.SP;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRepository_Factory implements Factory<LocationRepository> {
  private final Provider<SP> sPProvider;

  public LocationRepository_Factory(Provider<SP> sPProvider) {
    // The assert only runs when assertions are enabled, so a null provider can still be stored and
    // will fail at the first get().
    assert sPProvider != null;
    this.sPProvider = sPProvider;
  }

  @Override
  public LocationRepository get() {
    return new LocationRepository(sPProvider.get());
  }

  public static Factory<LocationRepository> create(Provider<SP> sPProvider) {
    return new LocationRepository_Factory(sPProvider);
  }
}
