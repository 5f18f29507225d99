/*
 * Builds an OrderSettingPresenter for the dependency graph. get takes a DutyRepository, a
 * UserRepository and the contract View from their providers and passes them to the constructor in
 * that order. It then runs the members injector over the new object before returning it. Every get
 * call makes a new presenter, and create only wraps the constructor.
 */
package anda.travel.driver.module.order.setting;

import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderSettingPresenter_Factory implements Factory<OrderSettingPresenter> {
  private final MembersInjector<OrderSettingPresenter> orderSettingPresenterMembersInjector;

  private final Provider<DutyRepository> dutyRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OrderSettingContract.View> viewProvider;

  public OrderSettingPresenter_Factory(
      MembersInjector<OrderSettingPresenter> orderSettingPresenterMembersInjector,
      Provider<DutyRepository> dutyRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderSettingContract.View> viewProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider goes unnoticed
    // until get is called.
    assert orderSettingPresenterMembersInjector != null;
    this.orderSettingPresenterMembersInjector = orderSettingPresenterMembersInjector;
    assert dutyRepositoryProvider != null;
    this.dutyRepositoryProvider = dutyRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public OrderSettingPresenter get() {
    // Constructor injection comes first and member injection second, so injected members can rely
    // on the constructor arguments already being set.
    return MembersInjectors.injectMembers(orderSettingPresenterMembersInjector, new OrderSettingPresenter(dutyRepositoryProvider.get(), userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<OrderSettingPresenter> create(
      MembersInjector<OrderSettingPresenter> orderSettingPresenterMembersInjector,
      Provider<DutyRepository> dutyRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderSettingContract.View> viewProvider) {
    return new OrderSettingPresenter_Factory(orderSettingPresenterMembersInjector, dutyRepositoryProvider, userRepositoryProvider, viewProvider);
  }
}
