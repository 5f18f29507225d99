/*
 * Creates a SelectBankPresenter whenever Dagger asks for one. get() pulls a UserRepository and a
 * SelectBankContract.View from their providers, constructs the presenter with them, and then runs
 * the members injector on the result. No instance is kept, so each get() returns a new presenter
 * wired to the providers' current values.
 */
package anda.travel.driver.module.main.mine.wallet.selectbank;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectBankPresenter_Factory implements Factory<SelectBankPresenter> {
  private final MembersInjector<SelectBankPresenter> selectBankPresenterMembersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SelectBankContract.View> viewProvider;

  public SelectBankPresenter_Factory(
      MembersInjector<SelectBankPresenter> selectBankPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SelectBankContract.View> viewProvider) {
    // These asserts reject null arguments only when assertions are enabled. Otherwise a null
    // provider shows up as a failure inside get().
    assert selectBankPresenterMembersInjector != null;
    this.selectBankPresenterMembersInjector = selectBankPresenterMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SelectBankPresenter get() {
    // The members injector needs the finished object, which is why construction happens first.
    return MembersInjectors.injectMembers(selectBankPresenterMembersInjector, new SelectBankPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<SelectBankPresenter> create(
      MembersInjector<SelectBankPresenter> selectBankPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SelectBankContract.View> viewProvider) {
    return new SelectBankPresenter_Factory(selectBankPresenterMembersInjector, userRepositoryProvider, viewProvider);
  }
}
