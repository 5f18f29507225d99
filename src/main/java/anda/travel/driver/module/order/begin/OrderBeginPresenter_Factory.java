package anda.travel.driver.module.order.begin;

import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderBeginPresenter_Factory implements Factory<OrderBeginPresenter> {
  private final MembersInjector<OrderBeginPresenter> orderBeginPresenterMembersInjector;

  private final Provider<OrderBeginContract.View> mViewProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<OrderRepository> orderRepoProvider;

  private final Provider<DispatchRepository> dispatchRepoProvider;

  public OrderBeginPresenter_Factory(
      MembersInjector<OrderBeginPresenter> orderBeginPresenterMembersInjector,
      Provider<OrderBeginContract.View> mViewProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<OrderRepository> orderRepoProvider,
      Provider<DispatchRepository> dispatchRepoProvider) {
    assert orderBeginPresenterMembersInjector != null;
    this.orderBeginPresenterMembersInjector = orderBeginPresenterMembersInjector;
    assert mViewProvider != null;
    this.mViewProvider = mViewProvider;
    assert userRepoProvider != null;
    this.userRepoProvider = userRepoProvider;
    assert orderRepoProvider != null;
    this.orderRepoProvider = orderRepoProvider;
    assert dispatchRepoProvider != null;
    this.dispatchRepoProvider = dispatchRepoProvider;
  }

  @Override
  public OrderBeginPresenter get() {
    return MembersInjectors.injectMembers(
        orderBeginPresenterMembersInjector,
        new OrderBeginPresenter(
            mViewProvider.get(), userRepoProvider.get(), orderRepoProvider.get(), dispatchRepoProvider.get()));
  }

  public static Factory<OrderBeginPresenter> create(
      MembersInjector<OrderBeginPresenter> orderBeginPresenterMembersInjector,
      Provider<OrderBeginContract.View> mViewProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<OrderRepository> orderRepoProvider,
      Provider<DispatchRepository> dispatchRepoProvider) {
    return new OrderBeginPresenter_Factory(
        orderBeginPresenterMembersInjector, mViewProvider, userRepoProvider, orderRepoProvider, dispatchRepoProvider);
  }
}
