/*
 * Creates an EvaluationPresenter on each get(). The user repository and the view come from their
 * providers, and the members injector then runs over the new presenter. Nothing is cached, so
 * every call yields a separate presenter.
 */
package anda.travel.driver.module.main.mine.evaluation;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EvaluationPresenter_Factory implements Factory<EvaluationPresenter> {
  private final MembersInjector<EvaluationPresenter> evaluationPresenterMembersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<EvaluationContract.View> viewProvider;

  public EvaluationPresenter_Factory(
      MembersInjector<EvaluationPresenter> evaluationPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<EvaluationContract.View> viewProvider) {
    assert evaluationPresenterMembersInjector != null;
    this.evaluationPresenterMembersInjector = evaluationPresenterMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public EvaluationPresenter get() {
    // The constructor takes the repository first and the view second, the reverse of
    // MinePresenter's constructor. Since the two types differ, swapping them would not compile.
    return MembersInjectors.injectMembers(evaluationPresenterMembersInjector, new EvaluationPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<EvaluationPresenter> create(
      MembersInjector<EvaluationPresenter> evaluationPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<EvaluationContract.View> viewProvider) {
    return new EvaluationPresenter_Factory(evaluationPresenterMembersInjector, userRepositoryProvider, viewProvider);
  }
}
