/*
 * Creates a HelpCenterPresenter on every get(). The user repository, the view and the analyze
 * repository come from their providers, and the members injector runs over the new presenter
 * before it is returned. Nothing is kept between calls, so each get() gives a separate presenter.
 */
package anda.travel.driver.module.main.mine.help;

import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HelpCenterPresenter_Factory implements Factory<HelpCenterPresenter> {
  private final MembersInjector<HelpCenterPresenter> helpCenterPresenterMembersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<HelpCenterContract.View> viewProvider;

  private final Provider<AnalyzeRepository> analyzeRepositoryProvider;

  public HelpCenterPresenter_Factory(
      MembersInjector<HelpCenterPresenter> helpCenterPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<HelpCenterContract.View> viewProvider,
      Provider<AnalyzeRepository> analyzeRepositoryProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up as a
    // NullPointerException at the first get().
    assert helpCenterPresenterMembersInjector != null;
    this.helpCenterPresenterMembersInjector = helpCenterPresenterMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert analyzeRepositoryProvider != null;
    this.analyzeRepositoryProvider = analyzeRepositoryProvider;
  }

  @Override
  public HelpCenterPresenter get() {
    // Argument order follows the constructor: user repository, view, analyze repository.
    return MembersInjectors.injectMembers(helpCenterPresenterMembersInjector, new HelpCenterPresenter(userRepositoryProvider.get(), viewProvider.get(), analyzeRepositoryProvider.get()));
  }

  /**
   * A static shortcut for the constructor, with the same argument order.
   */
  public static Factory<HelpCenterPresenter> create(
      MembersInjector<HelpCenterPresenter> helpCenterPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<HelpCenterContract.View> viewProvider,
      Provider<AnalyzeRepository> analyzeRepositoryProvider) {
    return new HelpCenterPresenter_Factory(helpCenterPresenterMembersInjector, userRepositoryProvider, viewProvider, analyzeRepositoryProvider);
  }
}
