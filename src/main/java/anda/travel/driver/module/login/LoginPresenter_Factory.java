/*
 * Builds a LoginPresenter on each get call. It pulls the view, user, dispatch and duty
 * repositories from their providers and passes them to the LoginPresenter constructor in that
 * order. It then runs the members injector over the new instance and returns it. The five
 * providers are held unchanged from construction, and create is a static shorthand for the
 * constructor. Nothing is cached, so two get calls give two presenters, each built from whatever
 * the providers return at that moment.
 */
package anda.travel.driver.module.login;

import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private final Provider<LoginContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DispatchRepository> dispatchRepositoryProvider;

  private final Provider<DutyRepository> dutyRepositoryProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<LoginContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DispatchRepository> dispatchRepositoryProvider,
      Provider<DutyRepository> dutyRepositoryProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider surfaces later as a NullPointerException inside get.
    assert loginPresenterMembersInjector != null;
    this.loginPresenterMembersInjector = loginPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert dispatchRepositoryProvider != null;
    this.dispatchRepositoryProvider = dispatchRepositoryProvider;
    assert dutyRepositoryProvider != null;
    this.dutyRepositoryProvider = dutyRepositoryProvider;
  }

  @Override
  public LoginPresenter get() {
    // The presenter is fully constructed before the injector runs, so injected members are not yet
    // set while its constructor executes.
    return MembersInjectors.injectMembers(
        loginPresenterMembersInjector,
        new LoginPresenter(
            viewProvider.get(),
            userRepositoryProvider.get(),
            dispatchRepositoryProvider.get(),
            dutyRepositoryProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<LoginContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DispatchRepository> dispatchRepositoryProvider,
      Provider<DutyRepository> dutyRepositoryProvider) {
    return new LoginPresenter_Factory(
        loginPresenterMembersInjector,
        viewProvider,
        userRepositoryProvider,
        dispatchRepositoryProvider,
        dutyRepositoryProvider);
  }
}
