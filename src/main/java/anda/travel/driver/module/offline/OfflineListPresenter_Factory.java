/*
 * Creates OfflineListPresenter instances for the city list component. Each get() pulls a view, an
 * offline repository and a user repository, passes them to the constructor in that order, and then
 * runs the members injector. The component passes a no-op injector, so the constructor is the only
 * setup the presenter gets.
 */
package anda.travel.driver.module.offline;

import anda.travel.driver.data.offline.OfflineRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OfflineListPresenter_Factory implements Factory<OfflineListPresenter> {
  /**
   * Runs on each new presenter after construction; with the component's no-op injector it does
   * nothing.
   */
  private final MembersInjector<OfflineListPresenter> offlineListPresenterMembersInjector;

  private final Provider<OfflineListContract.View> viewProvider;

  private final Provider<OfflineRepository> offlineRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public OfflineListPresenter_Factory(
      MembersInjector<OfflineListPresenter> offlineListPresenterMembersInjector,
      Provider<OfflineListContract.View> viewProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    assert offlineListPresenterMembersInjector != null;
    this.offlineListPresenterMembersInjector = offlineListPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert offlineRepositoryProvider != null;
    this.offlineRepositoryProvider = offlineRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OfflineListPresenter get() {
    // No caching happens here: each call gets all three dependencies from their providers again
    // and builds a new presenter.
    return MembersInjectors.injectMembers(offlineListPresenterMembersInjector, new OfflineListPresenter(viewProvider.get(), offlineRepositoryProvider.get(), userRepositoryProvider.get()));
  }

  /**
   * Static entry point used by DaggerOfflineListComponent. The arguments must follow the
   * constructor's order: injector, view, offline repository, user repository.
   */
  public static Factory<OfflineListPresenter> create(
      MembersInjector<OfflineListPresenter> offlineListPresenterMembersInjector,
      Provider<OfflineListContract.View> viewProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OfflineListPresenter_Factory(offlineListPresenterMembersInjector, viewProvider, offlineRepositoryProvider, userRepositoryProvider);
  }
}
