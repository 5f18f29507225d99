/*
 * Builds a QrcodeOrderPresenter from three providers. Each get pulls a view, a UserRepository and
 * an OrderRepository, builds a new presenter, and runs the members injector on it before
 * returning. create is a static shortcut for the constructor.
 */
package anda.travel.driver.module.qrcode.order;

import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QrcodeOrderPresenter_Factory implements Factory<QrcodeOrderPresenter> {
  private final MembersInjector<QrcodeOrderPresenter> qrcodeOrderPresenterMembersInjector;

  private final Provider<QrcodeOrderContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public QrcodeOrderPresenter_Factory(
      MembersInjector<QrcodeOrderPresenter> qrcodeOrderPresenterMembersInjector,
      Provider<QrcodeOrderContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider shows up later
    // as a NullPointerException on the first get.
    assert qrcodeOrderPresenterMembersInjector != null;
    this.qrcodeOrderPresenterMembersInjector = qrcodeOrderPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public QrcodeOrderPresenter get() {
    // Arguments are resolved in order: view, user repository, order repository. Member injection
    // runs after the constructor, so injected fields are not yet set inside it.
    return MembersInjectors.injectMembers(
        qrcodeOrderPresenterMembersInjector,
        new QrcodeOrderPresenter(
            viewProvider.get(), userRepositoryProvider.get(), orderRepositoryProvider.get()));
  }

  public static Factory<QrcodeOrderPresenter> create(
      MembersInjector<QrcodeOrderPresenter> qrcodeOrderPresenterMembersInjector,
      Provider<QrcodeOrderContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new QrcodeOrderPresenter_Factory(
        qrcodeOrderPresenterMembersInjector,
        viewProvider,
        userRepositoryProvider,
        orderRepositoryProvider);
  }
}
