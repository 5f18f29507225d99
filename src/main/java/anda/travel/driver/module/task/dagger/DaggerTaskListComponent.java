/*
 * Builds the object graph for the task list screen, in the same way as the detail screen. A
 * Builder collects a TaskListModule and an AppComponent. build() fails if either is absent, and
 * the constructor then wires the view, the UserRepository and the presenter providers once.
 * inject() fills a TaskListActivity through a members injector that holds the presenter provider.
 */
package anda.travel.driver.module.task.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.task.TaskListActivity;
import anda.travel.driver.module.task.TaskListActivity_MembersInjector;
import anda.travel.driver.module.task.TaskListContract;
import anda.travel.driver.module.task.TaskListPresenter;
import anda.travel.driver.module.task.TaskListPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskListComponent implements TaskListComponent {
  private MembersInjector<TaskListActivity> membersInjector;

  private Provider<TaskListContract.View> view;

  private Provider<UserRepository> userRepository;

  private Provider<TaskListPresenter> presenter;

  private DaggerTaskListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers depend on those assigned before them: view and userRepository must exist before the
   * presenter factory, and the presenter before the injector.
   */
  private void initialize(final Builder builder) {

    this.view = TaskListModule_ProvideViewFactory.create(builder.module);

    this.userRepository =
        new Factory<UserRepository>() {
          // Read from the Builder only once, when the provider is created.
          private final AppComponent appComponent = builder.component;

          @Override
          public UserRepository get() {
            // A null repository from the AppComponent throws NullPointerException at get() time
            // instead of being injected.
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.presenter =
        TaskListPresenter_Factory.create(
            MembersInjectors.noOp(),
            view,
            userRepository);

    this.membersInjector =
        TaskListActivity_MembersInjector.create(presenter);
  }

  @Override
  public void inject(TaskListActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private TaskListModule module;

    private AppComponent component;

    private Builder() {
    }

    /**
     * Checks the module first, then the component; either one left unset throws
     * IllegalStateException.
     */
    public TaskListComponent build() {
      if (module == null) {
        throw new IllegalStateException(TaskListModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskListComponent(this);
    }

    public Builder setModule(TaskListModule module) {
      // A null argument throws here, so an unset field in build() can only mean the setter was
      // skipped.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
