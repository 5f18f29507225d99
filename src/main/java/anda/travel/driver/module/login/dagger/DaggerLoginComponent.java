/*
 * Builds the objects a LoginFragment needs from a LoginModule and an AppComponent, which the
 * Builder must both be given. initialize chains providers: the view comes from the module, the
 * three repositories are read from the AppComponent on each get, the presenter provider combines
 * these four, and the members injector hands that presenter to the fragment. inject applies the
 * result to a given fragment.
 */
package anda.travel.driver.module.login.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.login.LoginContract;
import anda.travel.driver.module.login.LoginFragment;
import anda.travel.driver.module.login.LoginFragment_MembersInjector;
import anda.travel.driver.module.login.LoginPresenter;
import anda.travel.driver.module.login.LoginPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
    private Provider<LoginContract.View> loginContractViewProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<DispatchRepository> dispatchRepositoryProvider;
    private Provider<DutyRepository> dutyRepositoryProvider;
    private Provider<LoginPresenter> loginPresenterProvider;
    private MembersInjector<LoginFragment> loginFragmentMembersInjector;

    private DaggerLoginComponent(Builder builder) {
        // The assert takes effect only with assertions enabled; build already rejects a builder
        // with missing parts before this runs.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        this.loginContractViewProvider =
            LoginModule_ProvideLoginContractViewFactory.create(builder.loginModule);
        // Each get calls appComponent.userRepository() again, and a null return throws
        // NullPointerException with the given message.
        this.userRepositoryProvider =
            new Factory<UserRepository>() {
              // The AppComponent is copied from the builder in the instance initializer, so the
              // factory holds it directly.
              private final AppComponent appComponent;

              {
                this.appComponent = builder.appComponent;
              }

              @Override
              public UserRepository get() {
                return Preconditions.checkNotNull(
                    appComponent.userRepository(),
                    "Cannot return null from a non-@Nullable component method");
              }
            };
        // This uses the same pattern as the user repository factory, reading from
        // dispatchRepository().
        this.dispatchRepositoryProvider =
            new Factory<DispatchRepository>() {
              private final AppComponent appComponent;

              {
                this.appComponent = builder.appComponent;
              }

              @Override
              public DispatchRepository get() {
                return Preconditions.checkNotNull(
                    appComponent.dispatchRepository(),
                    "Cannot return null from a non-@Nullable component method");
              }
            };
        // This uses the same pattern again, reading from dutyRepository().
        this.dutyRepositoryProvider =
            new Factory<DutyRepository>() {
              private final AppComponent appComponent;

              {
                this.appComponent = builder.appComponent;
              }

              @Override
              public DutyRepository get() {
                return Preconditions.checkNotNull(
                    appComponent.dutyRepository(),
                    "Cannot return null from a non-@Nullable component method");
              }
            };
        // noOp means the presenter gets no field injection, and the providers are passed in the
        // order of the presenter's constructor parameters: view, user, dispatch, duty.
        this.loginPresenterProvider =
            LoginPresenter_Factory.create(
                MembersInjectors.noOp(),
                loginContractViewProvider,
                userRepositoryProvider,
                dispatchRepositoryProvider,
                dutyRepositoryProvider);
        // This is built last because it depends on the presenter provider above.
        this.loginFragmentMembersInjector =
            LoginFragment_MembersInjector.create(loginPresenterProvider);
    }

    @Override
    public void inject(LoginFragment loginFragment) {
        loginFragmentMembersInjector.injectMembers(loginFragment);
    }

    public static final class Builder {
        private LoginModule loginModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public LoginComponent build() {
            // A missing module or component fails here with IllegalStateException naming the
            // class, before any provider is created.
            if (loginModule == null) {
                throw new IllegalStateException(LoginModule.class.getCanonicalName()
                    + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                    + " must be set");
            }
            return new DaggerLoginComponent(this);
        }

        public Builder loginModule(LoginModule loginModule) {
            // A null argument is rejected at once, so build's null checks only catch a setter that
            // was never called.
            this.loginModule = Preconditions.checkNotNull(loginModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
