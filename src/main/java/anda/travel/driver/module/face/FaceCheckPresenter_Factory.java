/*
 * Supplies FaceCheckPresenter instances to dependency injection: each get call pulls a view and a
 * user repository from their providers, constructs a new presenter and then runs member injection
 * on it.
 */
package anda.travel.driver.module.face;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FaceCheckPresenter_Factory implements Factory<FaceCheckPresenter> {
  private final MembersInjector<FaceCheckPresenter> membersInjector;

  private final Provider<FaceCheckContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FaceCheckPresenter_Factory(
      MembersInjector<FaceCheckPresenter> membersInjector,
      Provider<FaceCheckContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts only reject null providers when assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public FaceCheckPresenter get() {
    // Nothing is cached, so every call yields a separate presenter with freshly provided
    // dependencies.
    return MembersInjectors.injectMembers(
        membersInjector, new FaceCheckPresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  /**
   * Static entry point that wraps the three arguments in a new factory.
   */
  public static Factory<FaceCheckPresenter> create(
      MembersInjector<FaceCheckPresenter> membersInjector,
      Provider<FaceCheckContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FaceCheckPresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
  }
}
