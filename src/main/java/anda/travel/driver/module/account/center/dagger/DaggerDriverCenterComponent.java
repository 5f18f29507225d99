/*
 * Wires the driver-center screen. Builder collects a DriverCenterModule and an AppComponent, and
 * build() rejects either one being absent. The constructor then links three providers in order:
 * the module's view, the presenter factory and the fragment injector. inject() fills a fragment's
 * presenter, creating a new presenter each time because no provider caches. Each step uses the one
 * before it, so initialize must keep this order.
 */
package anda.travel.driver.module.account.center.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.account.center.DriverCenterContract;
import anda.travel.driver.module.account.center.DriverCenterFragment;
import anda.travel.driver.module.account.center.DriverCenterFragment_MembersInjector;
import anda.travel.driver.module.account.center.DriverCenterPresenter;
import anda.travel.driver.module.account.center.DriverCenterPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDriverCenterComponent implements DriverCenterComponent {
  private Provider<DriverCenterContract.View> viewProvider;

  private Provider<DriverCenterPresenter> driverCenterPresenterProvider;

  private MembersInjector<DriverCenterFragment> driverCenterFragmentMembersInjector;

  private DaggerDriverCenterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Reads the module from the builder; build() has already ensured it is non-null.
    this.viewProvider = DriverCenterModule_ProvideDriverCenterContractViewFactory.create(builder.driverCenterModule);

    // The no-op members injector means the presenter gets only what its constructor takes, which
    // is the view from the module.
    this.driverCenterPresenterProvider =
        DriverCenterPresenter_Factory.create(MembersInjectors.<DriverCenterPresenter>noOp(), viewProvider);

    // Created last because it captures the presenter provider assigned just above; reordering
    // would capture a null provider.
    this.driverCenterFragmentMembersInjector = DriverCenterFragment_MembersInjector.create(driverCenterPresenterProvider);
  }

  @Override
  public void inject(DriverCenterFragment driverCenterFragment) {
    driverCenterFragmentMembersInjector.injectMembers(driverCenterFragment);
  }

  public static final class Builder {
    private DriverCenterModule driverCenterModule;

    private AppComponent appComponent;

    private Builder() {}

    public DriverCenterComponent build() {
      // Both checks run before construction, so a component never exists with a missing input, and
      // the error names the missing class.
      if (driverCenterModule == null) {
        throw new IllegalStateException(DriverCenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDriverCenterComponent(this);
    }

    public Builder driverCenterModule(DriverCenterModule driverCenterModule) {
      // checkNotNull rejects a null module here, before build() is reached.
      this.driverCenterModule = Preconditions.checkNotNull(driverCenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
