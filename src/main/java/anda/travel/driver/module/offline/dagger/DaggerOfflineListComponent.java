/*
 * Assembles the offline city list's object graph, the same way as the download component, but for
 * OfflineListFragment and OfflineListPresenter. The builder requires an OfflineListModule for the
 * view and an AppComponent for the offline and user repositories. initialize builds one provider
 * chain per component, and inject gives the fragment its presenter through the members injector.
 * No presenter is cached at this level.
 */
package anda.travel.driver.module.offline.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.offline.OfflineRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.offline.OfflineListContract;
import anda.travel.driver.module.offline.OfflineListFragment;
import anda.travel.driver.module.offline.OfflineListFragment_MembersInjector;
import anda.travel.driver.module.offline.OfflineListPresenter;
import anda.travel.driver.module.offline.OfflineListPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOfflineListComponent implements OfflineListComponent {
  private Provider<OfflineListContract.View> viewProvider;

  private Provider<OfflineRepository> offlineRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OfflineListPresenter> offlineListPresenterProvider;

  private MembersInjector<OfflineListFragment> offlineListFragmentMembersInjector;

  private DaggerOfflineListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is built from those above it, so moving a line below one that uses it would
   * leave a null in the chain.
   */
  private void initialize(final Builder builder) {

    // Supplies the view that the caller's OfflineListModule holds. A null view fails when get() is
    // called, not here.
    this.viewProvider = OfflineListModule_ProvideOfflineListContractViewFactory.create(builder.offlineListModule);

    // Asks AppComponent for the offline repository on every get(). If it returns null,
    // Preconditions.checkNotNull throws NullPointerException.
    this.offlineRepositoryProvider =
        new Factory<OfflineRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OfflineRepository get() {
            return Preconditions.checkNotNull(
                appComponent.offlineRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same pattern for the user repository; a null from AppComponent fails in the same way.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // A no-op injector is passed because the presenter's constructor takes all three dependencies.
    this.offlineListPresenterProvider =
        OfflineListPresenter_Factory.create(MembersInjectors.<OfflineListPresenter>noOp(), viewProvider, offlineRepositoryProvider, userRepositoryProvider);

    this.offlineListFragmentMembersInjector = OfflineListFragment_MembersInjector.create(offlineListPresenterProvider);
  }

  @Override
  public void inject(OfflineListFragment offlineListFragment) {
    // The injector sets the fragment's presenter field from the presenter provider.
    offlineListFragmentMembersInjector.injectMembers(offlineListFragment);
  }

  public static final class Builder {
    private OfflineListModule offlineListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with an IllegalStateException naming the missing module or AppComponent, so no
     * provider is ever built from a null source.
     */
    public OfflineListComponent build() {
      if (offlineListModule == null) {
        throw new IllegalStateException(OfflineListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOfflineListComponent(this);
    }

    /**
     * The setters here are named after the types they set. The download component's builder uses
     * set-prefixed names, so callers differ between the two.
     */
    public Builder offlineListModule(OfflineListModule offlineListModule) {
      this.offlineListModule = Preconditions.checkNotNull(offlineListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
