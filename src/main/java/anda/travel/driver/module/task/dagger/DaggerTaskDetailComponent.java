/*
 * Builds the object graph for the task detail screen. The Builder takes a TaskDetailModule and an
 * AppComponent, and build() rejects either one if it is missing. The constructor then wires the
 * providers once: the view comes from the module, the UserRepository is read from the AppComponent
 * on each get(), and both feed the presenter factory. That presenter provider goes into the
 * activity's members injector, which inject() uses to fill a TaskDetailActivity.
 */
package anda.travel.driver.module.task.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.task.TaskDetailActivity;
import anda.travel.driver.module.task.TaskDetailActivity_MembersInjector;
import anda.travel.driver.module.task.TaskDetailContract;
import anda.travel.driver.module.task.TaskDetailPresenter;
import anda.travel.driver.module.task.TaskDetailPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskDetailComponent implements TaskDetailComponent {
  /**
   * Assigned last in initialize(), so inject() depends on the constructor having run the full
   * wiring.
   */
  private MembersInjector<TaskDetailActivity> membersInjector;

  private Provider<TaskDetailContract.View> view;

  private Provider<UserRepository> userRepository;

  private Provider<TaskDetailPresenter> presenter;

  private DaggerTaskDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from ones assigned above it, so the presenter factory
   * needs view and userRepository set first.
   */
  private void initialize(final Builder builder) {

    this.view = TaskDetailModule_ProvideViewFactory.create(builder.module);

    this.userRepository =
        new Factory<UserRepository>() {
          // The component is taken from the Builder once, so calling a setter on the Builder later
          // does not change this provider.
          private final AppComponent appComponent = builder.component;

          @Override
          public UserRepository get() {
            // Throws NullPointerException with this message if the AppComponent returns null, so
            // null never reaches the presenter.
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.presenter =
        TaskDetailPresenter_Factory.create(
            MembersInjectors.noOp(),
            view,
            userRepository);

    this.membersInjector =
        TaskDetailActivity_MembersInjector.create(presenter);
  }

  @Override
  public void inject(TaskDetailActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private TaskDetailModule module;

    private AppComponent component;

    private Builder() {
    }

    /**
     * Both setters must be called before build(); a missing one throws IllegalStateException
     * naming the type that was not set.
     */
    public TaskDetailComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            TaskDetailModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskDetailComponent(this);
    }

    public Builder setModule(TaskDetailModule module) {
      // Null is rejected here, so build()'s null checks only catch a setter that was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
