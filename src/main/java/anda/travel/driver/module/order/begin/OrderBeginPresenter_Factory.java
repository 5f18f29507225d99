/*
 * Builds an OrderBeginPresenter on each get(). It takes the view and the user, order and dispatch
 * repositories from their providers, passes them to the constructor in that order, and then runs
 * the members injector on the new presenter before returning it.
 */
package anda.travel.driver.module.order.begin;

import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderBeginPresenter_Factory implements Factory<OrderBeginPresenter> {
  /**
   * Run after construction, so any injected fields or methods of the presenter see the
   * constructor's values already set.
   */
  private final MembersInjector<OrderBeginPresenter> orderBeginPresenterMembersInjector;

  private final Provider<OrderBeginContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<DispatchRepository> dispatchRepositoryProvider;

  public OrderBeginPresenter_Factory(
      MembersInjector<OrderBeginPresenter> orderBeginPresenterMembersInjector,
      Provider<OrderBeginContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<DispatchRepository> dispatchRepositoryProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider surfaces at the
    // first get().
    assert orderBeginPresenterMembersInjector != null;
    this.orderBeginPresenterMembersInjector = orderBeginPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert dispatchRepositoryProvider != null;
    this.dispatchRepositoryProvider = dispatchRepositoryProvider;
  }

  @Override
  public OrderBeginPresenter get() {
    // No caching: every call makes a new presenter and asks each provider again.
    return MembersInjectors.injectMembers(
        orderBeginPresenterMembersInjector,
        new OrderBeginPresenter(
            viewProvider.get(), userRepositoryProvider.get(), orderRepositoryProvider.get(), dispatchRepositoryProvider.get()));
  }

  public static Factory<OrderBeginPresenter> create(
      MembersInjector<OrderBeginPresenter> orderBeginPresenterMembersInjector,
      Provider<OrderBeginContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<DispatchRepository> dispatchRepositoryProvider) {
    return new OrderBeginPresenter_Factory(
        orderBeginPresenterMembersInjector, viewProvider, userRepositoryProvider, orderRepositoryProvider, dispatchRepositoryProvider);
  }
}
