/*
 * Assembles the offline download page's object graph. The builder needs an OfflineDownloadModule
 * for the view and an AppComponent for both repositories. initialize wraps these sources in
 * providers, feeds them to the presenter factory, and wraps the factory in the fragment's members
 * injector. inject then sets the presenter on the fragment through that injector. The providers
 * are built once per component, and this component caches no presenter.
 */
package anda.travel.driver.module.offline.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.offline.OfflineRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.offline.OfflineDownloadContract;
import anda.travel.driver.module.offline.OfflineDownloadFragment;
import anda.travel.driver.module.offline.OfflineDownloadFragment_MembersInjector;
import anda.travel.driver.module.offline.OfflineDownloadPresenter;
import anda.travel.driver.module.offline.OfflineDownloadPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOfflineDownloadComponent implements OfflineDownloadComponent {
  private Provider<OfflineDownloadContract.View> viewProvider;

  private Provider<OfflineRepository> offlineRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OfflineDownloadPresenter> offlineDownloadPresenterProvider;

  private MembersInjector<OfflineDownloadFragment> offlineDownloadFragmentMembersInjector;

  private DaggerOfflineDownloadComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the providers in order of dependency: the view and the two repositories come first,
   * then the presenter factory that needs all three, then the fragment injector that needs the
   * factory.
   */
  private void initialize(final Builder builder) {

    // The view comes from the module the caller supplied. The module's factory rejects a null view
    // when get() is called.
    this.viewProvider = OfflineDownloadModule_ProvideOfflineDownloadContractViewFactory.create(builder.offlineDownloadModule);

    // Delegates to the app-wide component on every get(). A null repository there throws
    // NullPointerException with the message shown.
    this.offlineRepositoryProvider =
        new Factory<OfflineRepository>() {
          // Reads appComponent when this provider is created. build() has already checked it is
          // set, so it is never null here.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OfflineRepository get() {
            return Preconditions.checkNotNull(
                appComponent.offlineRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same delegation as the offline repository, for the user repository. If AppComponent returns
    // null, this fails the same way.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // A no-op members injector is used because the constructor takes every dependency the
    // presenter needs.
    this.offlineDownloadPresenterProvider =
        OfflineDownloadPresenter_Factory.create(MembersInjectors.<OfflineDownloadPresenter>noOp(), viewProvider, offlineRepositoryProvider, userRepositoryProvider);

    this.offlineDownloadFragmentMembersInjector = OfflineDownloadFragment_MembersInjector.create(offlineDownloadPresenterProvider);
  }

  @Override
  public void inject(OfflineDownloadFragment offlineDownloadFragment) {
    // The fragment's presenter field is set from the presenter provider by the injector; see
    // OfflineDownloadFragment_MembersInjector.
    offlineDownloadFragmentMembersInjector.injectMembers(offlineDownloadFragment);
  }

  public static final class Builder {
    private OfflineDownloadModule offlineDownloadModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both sources are mandatory. A missing one stops build with an IllegalStateException naming
     * its type, before any provider is made.
     */
    public OfflineDownloadComponent build() {
      if (offlineDownloadModule == null) {
        throw new IllegalStateException(OfflineDownloadModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOfflineDownloadComponent(this);
    }

    /**
     * Null is rejected here, so build() sees a null module only when this setter was never called.
     */
    public Builder setOfflineDownloadModule(OfflineDownloadModule offlineDownloadModule) {
      this.offlineDownloadModule = Preconditions.checkNotNull(offlineDownloadModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
