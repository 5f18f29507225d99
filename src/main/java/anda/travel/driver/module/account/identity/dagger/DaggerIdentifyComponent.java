/*
 * Wires the identity screen. The AppComponent supplies a UserRepository, IdentifyModule supplies
 * the view, and both feed the presenter factory, whose provider fills IdentityActivity's presenter
 * on inject(). initialize builds the providers in dependency order, each step capturing the one
 * before it. None of them caches, so each inject() creates a new presenter, while the repository
 * is whatever AppComponent returns.
 */
package anda.travel.driver.module.account.identity.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.account.identity.IdentifyContract;
import anda.travel.driver.module.account.identity.IdentifyPresenter;
import anda.travel.driver.module.account.identity.IdentifyPresenter_Factory;
import anda.travel.driver.module.account.identity.IdentityActivity;
import anda.travel.driver.module.account.identity.IdentityActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for the identity screen. It can only be built through Builder, which refuses to build
 * until both the module and the app component are set.
 */
public final class DaggerIdentifyComponent implements IdentifyComponent {
    private Provider<UserRepository> userRepositoryProvider;

    private Provider<IdentifyContract.View> viewProvider;

    private Provider<IdentifyPresenter> identifyPresenterProvider;

    private MembersInjector<IdentityActivity> identityActivityMembersInjector;

    private DaggerIdentifyComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The repository comes from the parent AppComponent, not the module, so an anonymous
        // Factory bridges it and calls userRepository() on every get().
        this.userRepositoryProvider = new Factory<UserRepository>() {
            // Captured once from the builder, so later changes to the builder do not reach this
            // provider.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserRepository get() {
                // A null repository from the parent throws NullPointerException with this message
                // instead of reaching the presenter.
                return Preconditions.checkNotNull(appComponent.userRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.viewProvider = IdentifyModule_ProvideViewFactory.create(builder.identifyModule);

        // noOp leaves the presenter exactly as its constructor built it. Both providers must
        // already be assigned because they are captured here.
        this.identifyPresenterProvider =
                IdentifyPresenter_Factory.create(
                        MembersInjectors.noOp(), userRepositoryProvider, viewProvider);

        // Built last because it captures identifyPresenterProvider.
        this.identityActivityMembersInjector =
                IdentityActivity_MembersInjector.create(identifyPresenterProvider);
    }

    @Override
    public void inject(IdentityActivity activity) {
        identityActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private IdentifyModule identifyModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public IdentifyComponent build() {
            // Both inputs are checked before the constructor runs initialize, which reads them
            // with no further checks.
            if (identifyModule == null) {
                throw new IllegalStateException(IdentifyModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerIdentifyComponent(this);
        }

        public Builder identifyModule(IdentifyModule identifyModule) {
            // A null module fails here at once rather than at build().
            this.identifyModule = Preconditions.checkNotNull(identifyModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
