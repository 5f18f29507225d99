/*
 * Produces IdentifyPresenter instances for Dagger. get() pulls a UserRepository and a view,
 * constructs a new presenter, and runs it through the members injector before returning it.
 * Nothing is cached, so every call yields a distinct presenter.
 */
package anda.travel.driver.module.account.identity;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IdentifyPresenter_Factory implements Factory<IdentifyPresenter> {
  private final MembersInjector<IdentifyPresenter> identifyPresenterMembersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<IdentifyContract.View> viewProvider;

  public IdentifyPresenter_Factory(
      MembersInjector<IdentifyPresenter> identifyPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IdentifyContract.View> viewProvider) {
    // The assertions take effect only when enabled, so otherwise a null provider first appears as
    // a NullPointerException in get().
    assert identifyPresenterMembersInjector != null;
    this.identifyPresenterMembersInjector = identifyPresenterMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public IdentifyPresenter get() {
    // Here the repository comes before the view, unlike CodePresenter_Factory, so check the
    // constructor's parameter order when editing.
    return MembersInjectors.injectMembers(
        identifyPresenterMembersInjector,
        new IdentifyPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<IdentifyPresenter> create(
      MembersInjector<IdentifyPresenter> identifyPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IdentifyContract.View> viewProvider) {
    return new IdentifyPresenter_Factory(
        identifyPresenterMembersInjector, userRepositoryProvider, viewProvider);
  }
}
