/*
 * Supplies CodePresenter instances for Dagger. get() fetches a view and a UserRepository from
 * their providers, constructs a new presenter with them, and passes it through the members
 * injector. No instance is cached, so each call builds a separate presenter.
 */
package anda.travel.driver.module.account.code;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CodePresenter_Factory implements Factory<CodePresenter> {
  private final MembersInjector<CodePresenter> codePresenterMembersInjector;

  private final Provider<CodeContract.View> viewProvider;

  private final Provider<UserRepository> repositoryProvider;

  public CodePresenter_Factory(
      MembersInjector<CodePresenter> codePresenterMembersInjector,
      Provider<CodeContract.View> viewProvider,
      Provider<UserRepository> repositoryProvider) {
    // The assertions run only when enabled; without them a null provider is noticed only in get().
    assert codePresenterMembersInjector != null;
    this.codePresenterMembersInjector = codePresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CodePresenter get() {
    // Constructor arguments are resolved in the order view, then repository; injectMembers hands
    // back the very presenter it was given.
    return MembersInjectors.injectMembers(
        codePresenterMembersInjector,
        new CodePresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<CodePresenter> create(
      MembersInjector<CodePresenter> codePresenterMembersInjector,
      Provider<CodeContract.View> viewProvider,
      Provider<UserRepository> repositoryProvider) {
    return new CodePresenter_Factory(codePresenterMembersInjector, viewProvider, repositoryProvider);
  }
}
