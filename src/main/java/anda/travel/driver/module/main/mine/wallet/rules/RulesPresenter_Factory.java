/*
 * Creates a RulesPresenter whenever Dagger asks for one. get() takes a UserRepository and a
 * RulesContract.View from their providers, constructs the presenter, and then applies the members
 * injector to it. Nothing is cached, so every get() builds a fresh presenter.
 */
package anda.travel.driver.module.main.mine.wallet.rules;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RulesPresenter_Factory implements Factory<RulesPresenter> {
  private final MembersInjector<RulesPresenter> rulesPresenterMembersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RulesContract.View> viewProvider;

  public RulesPresenter_Factory(
      MembersInjector<RulesPresenter> rulesPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RulesContract.View> viewProvider) {
    // These asserts check for null only when assertions are enabled. Otherwise a null provider
    // fails at the first get().
    assert rulesPresenterMembersInjector != null;
    this.rulesPresenterMembersInjector = rulesPresenterMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public RulesPresenter get() {
    // Injection acts on an existing object, so the constructor runs before injectMembers.
    return MembersInjectors.injectMembers(rulesPresenterMembersInjector, new RulesPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<RulesPresenter> create(
      MembersInjector<RulesPresenter> rulesPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RulesContract.View> viewProvider) {
    return new RulesPresenter_Factory(rulesPresenterMembersInjector, userRepositoryProvider, viewProvider);
  }
}
