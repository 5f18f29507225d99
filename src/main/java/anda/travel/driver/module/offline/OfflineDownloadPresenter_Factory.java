/*
 * Creates OfflineDownloadPresenter instances for the download component. Each get() pulls a view,
 * an offline repository and a user repository from its providers in constructor order, builds the
 * presenter, and then runs the members injector on it. The component passes a no-op injector, so
 * in practice the constructor does all of the setup.
 */
package anda.travel.driver.module.offline;

import anda.travel.driver.data.offline.OfflineRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OfflineDownloadPresenter_Factory implements Factory<OfflineDownloadPresenter> {
  /**
   * Applied to each new presenter after the constructor returns; with the no-op injector the
   * component passes in, it changes nothing.
   */
  private final MembersInjector<OfflineDownloadPresenter> offlineDownloadPresenterMembersInjector;

  /**
   * The view provider is listed first because the presenter's constructor takes the view as its
   * first argument, ahead of both repositories.
   */
  private final Provider<OfflineDownloadContract.View> viewProvider;

  private final Provider<OfflineRepository> offlineRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public OfflineDownloadPresenter_Factory(
      MembersInjector<OfflineDownloadPresenter> offlineDownloadPresenterMembersInjector,
      Provider<OfflineDownloadContract.View> viewProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    assert offlineDownloadPresenterMembersInjector != null;
    this.offlineDownloadPresenterMembersInjector = offlineDownloadPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert offlineRepositoryProvider != null;
    this.offlineRepositoryProvider = offlineRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OfflineDownloadPresenter get() {
    // Nothing is cached: each call asks all three providers again and returns a new presenter, so
    // sharing depends entirely on those providers.
    return MembersInjectors.injectMembers(offlineDownloadPresenterMembersInjector, new OfflineDownloadPresenter(viewProvider.get(), offlineRepositoryProvider.get(), userRepositoryProvider.get()));
  }

  /**
   * Static entry point the download component uses. It is the same as calling the constructor, and
   * it keeps the same argument order.
   */
  public static Factory<OfflineDownloadPresenter> create(
      MembersInjector<OfflineDownloadPresenter> offlineDownloadPresenterMembersInjector,
      Provider<OfflineDownloadContract.View> viewProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OfflineDownloadPresenter_Factory(offlineDownloadPresenterMembersInjector, viewProvider, offlineRepositoryProvider, userRepositoryProvider);
  }
}
