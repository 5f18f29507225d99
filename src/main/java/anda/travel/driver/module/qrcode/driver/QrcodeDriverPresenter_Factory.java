/*
 * A Dagger factory for QrcodeDriverPresenter. get takes a view and a UserRepository from the
 * providers, calls the injected constructor, then runs membersInjector on the new object and
 * returns it, so each get call builds a new presenter. create only wraps the constructor. The
 * asserts check that the providers are non-null only when assertions are enabled.
 */
package anda.travel.driver.module.qrcode.driver;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QrcodeDriverPresenter_Factory
    implements Factory<QrcodeDriverPresenter> {
  private final MembersInjector<QrcodeDriverPresenter> membersInjector;

  private final Provider<QrcodeDriverContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public QrcodeDriverPresenter_Factory(
      MembersInjector<QrcodeDriverPresenter> membersInjector,
      Provider<QrcodeDriverContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public QrcodeDriverPresenter get() {
    // Field injection runs after construction, so it sees the view and repository the constructor
    // already stored.
    return MembersInjectors.injectMembers(
        membersInjector,
        new QrcodeDriverPresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<QrcodeDriverPresenter> create(
      MembersInjector<QrcodeDriverPresenter> membersInjector,
      Provider<QrcodeDriverContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new QrcodeDriverPresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
  }
}
