/*
 * Creates a BillPresenter whenever Dagger asks for one. get() reads a UserRepository and a
 * BillContract.View from their providers, constructs the presenter, and then runs the members
 * injector on it. No instance is kept, so every get() returns a new presenter built from the
 * providers' current values.
 */
package anda.travel.driver.module.main.mine.wallet.bill;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BillPresenter_Factory implements Factory<BillPresenter> {
  private final MembersInjector<BillPresenter> billPresenterMembersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BillContract.View> viewProvider;

  public BillPresenter_Factory(
      MembersInjector<BillPresenter> billPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BillContract.View> viewProvider) {
    // These asserts reject null arguments only when assertions are enabled. Otherwise a null
    // provider surfaces at the first get().
    assert billPresenterMembersInjector != null;
    this.billPresenterMembersInjector = billPresenterMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public BillPresenter get() {
    // The instance must exist before members can be injected, so construction comes first.
    return MembersInjectors.injectMembers(billPresenterMembersInjector, new BillPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<BillPresenter> create(
      MembersInjector<BillPresenter> billPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BillContract.View> viewProvider) {
    return new BillPresenter_Factory(billPresenterMembersInjector, userRepositoryProvider, viewProvider);
  }
}
