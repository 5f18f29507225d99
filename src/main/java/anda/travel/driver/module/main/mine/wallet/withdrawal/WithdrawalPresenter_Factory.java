/*
 * Creates WithdrawalPresenter instances for the withdrawal component. Each get() takes a user
 * repository and a view from its providers, calls the constructor, and then applies the members
 * injector to the new object. The result is returned to whoever asked, which here is the
 * activity's members injector.
 */
package anda.travel.driver.module.main.mine.wallet.withdrawal;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WithdrawalPresenter_Factory implements Factory<WithdrawalPresenter> {
  /**
   * Runs after construction. The withdrawal component passes a no-op injector here, so the
   * constructor alone sets up the presenter.
   */
  private final MembersInjector<WithdrawalPresenter> withdrawalPresenterMembersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WithdrawalContract.View> viewProvider;

  public WithdrawalPresenter_Factory(
      MembersInjector<WithdrawalPresenter> withdrawalPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WithdrawalContract.View> viewProvider) {
    assert withdrawalPresenterMembersInjector != null;
    this.withdrawalPresenterMembersInjector = withdrawalPresenterMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public WithdrawalPresenter get() {
    // Builds a new presenter on every call; this factory caches nothing. Whether the repository or
    // view is shared between calls depends only on the providers passed in.
    return MembersInjectors.injectMembers(withdrawalPresenterMembersInjector, new WithdrawalPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  /**
   * Static entry point the component uses. It behaves the same as calling the constructor.
   */
  public static Factory<WithdrawalPresenter> create(
      MembersInjector<WithdrawalPresenter> withdrawalPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WithdrawalContract.View> viewProvider) {
    return new WithdrawalPresenter_Factory(withdrawalPresenterMembersInjector, userRepositoryProvider, viewProvider);
  }
}
