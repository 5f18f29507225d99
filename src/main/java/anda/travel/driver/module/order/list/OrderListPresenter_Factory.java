/*
 * Builds an OrderListPresenter on each get(). It asks the view, order repository and user
 * repository providers once each, in that order, passes the results to the constructor and then
 * runs the members injector on the new object. Nothing is cached, so two get() calls give two
 * presenters and ask every provider twice. DaggerOrderListComponent passes
 * MembersInjectors.noOp(), so the presenter comes back exactly as its constructor left it.
 */
package anda.travel.driver.module.order.list;

import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderListPresenter_Factory implements Factory<OrderListPresenter> {
  private final MembersInjector<OrderListPresenter> orderListPresenterMembersInjector;

  private final Provider<OrderListContract.View> viewProvider;

  private final Provider<OrderRepository> repositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public OrderListPresenter_Factory(
      MembersInjector<OrderListPresenter> orderListPresenterMembersInjector,
      Provider<OrderListContract.View> viewProvider,
      Provider<OrderRepository> repositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts check only when assertions are enabled. Otherwise a null provider fails later,
    // at the first get() that uses it.
    assert orderListPresenterMembersInjector != null;
    this.orderListPresenterMembersInjector = orderListPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OrderListPresenter get() {
    return MembersInjectors.injectMembers(
        orderListPresenterMembersInjector,
        new OrderListPresenter(viewProvider.get(), repositoryProvider.get(), userRepositoryProvider.get()));
  }

  /**
   * DaggerOrderListComponent uses this to build the factory. It only forwards to the constructor.
   */
  public static Factory<OrderListPresenter> create(
      MembersInjector<OrderListPresenter> orderListPresenterMembersInjector,
      Provider<OrderListContract.View> viewProvider,
      Provider<OrderRepository> repositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OrderListPresenter_Factory(
        orderListPresenterMembersInjector, viewProvider, repositoryProvider, userRepositoryProvider);
  }
}
