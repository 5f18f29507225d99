/*
 * Builds a MinePresenter on every get(). The view and the user repository come from their
 * providers, and the presenter's constructor takes them in that order. The members injector then
 * runs over the new object before it is returned. Nothing is cached here, so two calls give two
 * presenters.
 */
package anda.travel.driver.module.main.mine;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final MembersInjector<MinePresenter> minePresenterMembersInjector;

  private final Provider<MineContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MinePresenter_Factory(
      MembersInjector<MinePresenter> minePresenterMembersInjector,
      Provider<MineContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    assert minePresenterMembersInjector != null;
    this.minePresenterMembersInjector = minePresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MinePresenter get() {
    // injectMembers returns the same instance it was given, after field injection has run on it.
    return MembersInjectors.injectMembers(
        minePresenterMembersInjector,
        new MinePresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<MinePresenter> create(
      MembersInjector<MinePresenter> minePresenterMembersInjector,
      Provider<MineContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MinePresenter_Factory(minePresenterMembersInjector, viewProvider, userRepositoryProvider);
  }
}
