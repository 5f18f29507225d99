/*
 * Creates QrcodePayPresenter instances for injection. Each get pulls the view and the user
 * repository from their providers, calls the constructor, then runs the members injector on the
 * new object. Nothing is cached, so every get returns a separate presenter.
 */
package anda.travel.driver.module.qrcode.pay;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QrcodePayPresenter_Factory implements Factory<QrcodePayPresenter> {
  private final MembersInjector<QrcodePayPresenter> memberInjector;
  private final Provider<QrcodePayContract.View> viewProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  public QrcodePayPresenter_Factory(MembersInjector<QrcodePayPresenter> memberInjector,
      Provider<QrcodePayContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // The asserts run only with assertions enabled; otherwise a null provider fails on the first
    // get.
    assert memberInjector != null;
    this.memberInjector = memberInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public QrcodePayPresenter get() {
    // Arguments are fetched in order, view first, so a failing view provider stops before the
    // repository is asked.
    return MembersInjectors.injectMembers(
        memberInjector, new QrcodePayPresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<QrcodePayPresenter> create(MembersInjector<QrcodePayPresenter> memberInjector,
      Provider<QrcodePayContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new QrcodePayPresenter_Factory(memberInjector, viewProvider, userRepositoryProvider);
  }
}
