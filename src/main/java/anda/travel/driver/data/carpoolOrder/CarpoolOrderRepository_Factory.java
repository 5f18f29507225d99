/*
 * Dagger Factory that builds a CarpoolOrderRepository from two providers, one for each API
 * interface the repository needs.
 */
package anda.travel.driver.data.carpoolOrder;

import anda.travel.driver.api.CarpoolOrderApi;
import anda.travel.driver.api.CarpoolOrderApiNew;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarpoolOrderRepository_Factory implements Factory<CarpoolOrderRepository> {
  private final Provider<CarpoolOrderApi> carpoolOrderApiProvider;
  private final Provider<CarpoolOrderApiNew> carpoolOrderApiNewProvider;

  public CarpoolOrderRepository_Factory(
      Provider<CarpoolOrderApi> carpoolOrderApiProvider,
      Provider<CarpoolOrderApiNew> carpoolOrderApiNewProvider) {
    // Both asserts check only when assertions are enabled; without them, a null provider is kept
    // and only fails on the first get().
    assert carpoolOrderApiProvider != null;
    this.carpoolOrderApiProvider = carpoolOrderApiProvider;
    assert carpoolOrderApiNewProvider != null;
    this.carpoolOrderApiNewProvider = carpoolOrderApiNewProvider;
  }

  @Override
  public CarpoolOrderRepository get() {
    // Each call asks both providers again and constructs a new repository, so this factory on its
    // own does not reuse instances.
    return new CarpoolOrderRepository(
        carpoolOrderApiProvider.get(), carpoolOrderApiNewProvider.get());
  }

  public static Factory<CarpoolOrderRepository> create(
      Provider<CarpoolOrderApi> carpoolOrderApiProvider,
      Provider<CarpoolOrderApiNew> carpoolOrderApiNewProvider) {
    // Does the same as calling the constructor, but returns the Factory interface type.
    return new CarpoolOrderRepository_Factory(carpoolOrderApiProvider, carpoolOrderApiNewProvider);
  }
}
