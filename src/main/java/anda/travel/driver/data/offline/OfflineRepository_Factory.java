/*
 * Builds an OfflineRepository for Dagger from three providers: a UserRepository, an OfflineApi and
 * an SP. Each get() asks all three providers and calls the constructor with their results in that
 * order. The class carries @Singleton, but this factory does not cache, so reuse of one repository
 * depends on how the factory is wrapped when it is wired in.
 */
package anda.travel.driver.data.offline;

import anda.travel.driver.api.OfflineApi;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.SP;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineRepository_Factory implements Factory<OfflineRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OfflineApi> offlineApiProvider;

  private final Provider<SP> spProvider;

  public OfflineRepository_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<OfflineApi> offlineApiProvider,
      Provider<SP> spProvider) {
    // These asserts only check when assertions are enabled; otherwise a null provider is stored
    // and fails later in get().
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert offlineApiProvider != null;
    this.offlineApiProvider = offlineApiProvider;
    assert spProvider != null;
    this.spProvider = spProvider;
  }

  @Override
  public OfflineRepository get() {
    // Argument order must follow the OfflineRepository constructor: user repository, API, then SP.
    return new OfflineRepository(
        userRepositoryProvider.get(), offlineApiProvider.get(), spProvider.get());
  }

  public static Factory<OfflineRepository> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<OfflineApi> offlineApiProvider,
      Provider<SP> spProvider) {
    return new OfflineRepository_Factory(userRepositoryProvider, offlineApiProvider, spProvider);
  }
}
