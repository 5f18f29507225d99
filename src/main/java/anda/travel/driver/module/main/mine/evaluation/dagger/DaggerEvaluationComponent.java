/*
 * Wires an EvaluationActivity to a new EvaluationPresenter. The builder collects an
 * EvaluationModule and an AppComponent. initialize chains the repository provider and the module's
 * view into a presenter factory, and that factory into the activity's members injector, which
 * inject then runs. Both builder inputs are required, and nothing is scoped, so each inject builds
 * a fresh presenter.
 */
package anda.travel.driver.module.main.mine.evaluation.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.mine.evaluation.EvaluationActivity;
import anda.travel.driver.module.main.mine.evaluation.EvaluationActivity_MembersInjector;
import anda.travel.driver.module.main.mine.evaluation.EvaluationContract;
import anda.travel.driver.module.main.mine.evaluation.EvaluationPresenter;
import anda.travel.driver.module.main.mine.evaluation.EvaluationPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEvaluationComponent implements EvaluationComponent {
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<EvaluationContract.View> viewProvider;

  private Provider<EvaluationPresenter> evaluationPresenterProvider;

  private MembersInjector<EvaluationActivity> evaluationActivityMembersInjector;

  /**
   * Only build() calls this, after both inputs have been checked.
   */
  private DaggerEvaluationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // The AppComponent is captured once, when initialize runs. Each later get() asks it for
          // the repository again and rejects a null result with a NullPointerException.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.viewProvider = EvaluationModule_ProvideEvaluationContractViewFactory.create(builder.evaluationModule);

    // noOp means EvaluationPresenter gets no field injection, only its constructor arguments.
    this.evaluationPresenterProvider =
        EvaluationPresenter_Factory.create(MembersInjectors.<EvaluationPresenter>noOp(), userRepositoryProvider, viewProvider);

    this.evaluationActivityMembersInjector = EvaluationActivity_MembersInjector.create(evaluationPresenterProvider);
  }

  @Override
  public void inject(EvaluationActivity evaluationActivity) {
    evaluationActivityMembersInjector.injectMembers(evaluationActivity);
  }

  public static final class Builder {
    private EvaluationModule evaluationModule;

    private AppComponent appComponent;

    private Builder() {}

    public EvaluationComponent build() {
      // Throws IllegalStateException naming the missing input; the module is checked before the
      // AppComponent.
      if (evaluationModule == null) {
        throw new IllegalStateException(EvaluationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEvaluationComponent(this);
    }

    public Builder evaluationModule(EvaluationModule evaluationModule) {
      // Passing null fails here at once with a NullPointerException, not later at build.
      this.evaluationModule = Preconditions.checkNotNull(evaluationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
