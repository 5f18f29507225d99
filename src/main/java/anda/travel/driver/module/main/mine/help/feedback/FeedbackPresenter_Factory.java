/*
 * Builds a new FeedbackPresenter on every get from a user repository and a view, then runs the
 * members injector on it before returning it. Nothing is cached, so two calls give two presenters.
 */
package anda.travel.driver.module.main.mine.help.feedback;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeedbackContract.View> viewProvider;

  public FeedbackPresenter_Factory(
      MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedbackContract.View> viewProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, at get.
    assert feedbackPresenterMembersInjector != null;
    this.feedbackPresenterMembersInjector = feedbackPresenterMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // The constructor takes the repository first and the view second, and the injector then fills
    // any fields the constructor left.
    return MembersInjectors.injectMembers(feedbackPresenterMembersInjector, new FeedbackPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<FeedbackPresenter> create(
      MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedbackContract.View> viewProvider) {
    return new FeedbackPresenter_Factory(feedbackPresenterMembersInjector, userRepositoryProvider, viewProvider);
  }
}
