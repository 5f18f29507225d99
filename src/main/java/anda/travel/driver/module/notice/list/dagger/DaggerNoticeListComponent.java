/*
 * Wires the notice list screen's dependencies with Dagger and injects them into a
 * NoticeListActivity. The Builder must receive both a NoticeListModule and an AppComponent before
 * build() succeeds. The constructor runs initialize() once, which chains providers: the view comes
 * from the module, the UserRepository from the AppComponent, and both feed the presenter factory.
 * The resulting presenter provider backs the activity's members injector. inject() then fills the
 * activity's fields from that chain.
 */
package anda.travel.driver.module.notice.list.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.notice.list.NoticeListActivity;
import anda.travel.driver.module.notice.list.NoticeListActivity_MembersInjector;
import anda.travel.driver.module.notice.list.NoticeListContract;
import anda.travel.driver.module.notice.list.NoticeListPresenter;
import anda.travel.driver.module.notice.list.NoticeListPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNoticeListComponent implements NoticeListComponent {
  /**
   * Providers are created once in initialize() and reused by every inject() call.
   */
  private Provider<NoticeListContract.View> view;

  private Provider<UserRepository> userRepository;

  private Provider<NoticeListPresenter> presenter;

  private MembersInjector<NoticeListActivity> activityMembersInjector;

  private DaggerNoticeListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: view and userRepository must exist before the presenter factory captures them,
   * and the presenter provider before the activity injector that depends on it.
   */
  private void initialize(final Builder builder) {
    this.view = NoticeListModule_ProvideViewFactory.create(builder.noticeListModule);
    this.userRepository =
      new Factory<UserRepository>() {
        // Captured when initialize runs, so later changes to the builder do not affect this
        // factory.
        private final AppComponent appComponent = builder.appComponent;

        @Override
        public UserRepository get() {
          // Asks the AppComponent on every get(), and throws a NullPointerException with this
          // message if it returns null.
          return Preconditions.checkNotNull(
            appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
        }
      };
    this.presenter =
      NoticeListPresenter_Factory.create(
        MembersInjectors.noOp(), view, userRepository);
    this.activityMembersInjector = NoticeListActivity_MembersInjector.create(presenter);
  }

  @Override
  public void inject(NoticeListActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private NoticeListModule noticeListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Setters already reject null, so these checks only catch a setter that was never called.
     */
    public NoticeListComponent build() {
      if (noticeListModule == null) {
        throw new IllegalStateException(
          NoticeListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNoticeListComponent(this);
    }

    public Builder setNoticeListModule(NoticeListModule noticeListModule) {
      this.noticeListModule = Preconditions.checkNotNull(noticeListModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
