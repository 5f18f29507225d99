/*
 * Builds DriverCenterPresenter instances for Dagger. get() pulls a view from viewProvider,
 * constructs a new presenter around it, and passes it to the members injector before returning it.
 * Nothing is cached, so every get() yields a fresh presenter.
 */
package anda.travel.driver.module.account.center;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DriverCenterPresenter_Factory implements Factory<DriverCenterPresenter> {
  private final MembersInjector<DriverCenterPresenter> driverCenterPresenterMembersInjector;

  private final Provider<DriverCenterContract.View> viewProvider;

  public DriverCenterPresenter_Factory(
      MembersInjector<DriverCenterPresenter> driverCenterPresenterMembersInjector,
      Provider<DriverCenterContract.View> viewProvider) {
    // The asserts only fire when assertions are enabled; otherwise a null argument surfaces as a
    // NullPointerException on the first get().
    assert driverCenterPresenterMembersInjector != null;
    this.driverCenterPresenterMembersInjector = driverCenterPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public DriverCenterPresenter get() {
    // The constructor runs before member injection, so injected members are not yet set inside the
    // constructor; injectMembers returns the same instance it receives.
    return MembersInjectors.injectMembers(driverCenterPresenterMembersInjector, new DriverCenterPresenter(viewProvider.get()));
  }

  public static Factory<DriverCenterPresenter> create(
      MembersInjector<DriverCenterPresenter> driverCenterPresenterMembersInjector,
      Provider<DriverCenterContract.View> viewProvider) {
    return new DriverCenterPresenter_Factory(driverCenterPresenterMembersInjector, viewProvider);
  }
}
