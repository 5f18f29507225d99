/*
 * Wires a MyWalletActivity's presenter field. A builder collects a MyWalletModule and an
 * AppComponent, build() refuses a missing one, and the private constructor then runs initialize().
 * initialize() chains the providers: the repository provider reads from the AppComponent and the
 * view provider reads from the module. Both feed MyWalletPresenter_Factory, whose provider is
 * handed to the activity injector. The component works only after builder(), both setters and
 * build() have been called, followed by injectMembers().
 */
package anda.travel.driver.module.main.mine.wallet.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.mine.wallet.MyWalletActivity;
import anda.travel.driver.module.main.mine.wallet.MyWalletActivity_MembersInjector;
import anda.travel.driver.module.main.mine.wallet.MyWalletContract;
import anda.travel.driver.module.main.mine.wallet.MyWalletPresenter;
import anda.travel.driver.module.main.mine.wallet.MyWalletPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyWalletComponent implements MyWalletComponent {
    /**
     * Asks the AppComponent afresh on each get(), with no caching in this class.
     */
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<MyWalletContract.View> provideMyWalletContractViewProvider;
    private Provider<MyWalletPresenter> myWalletPresenterProvider;
    private MembersInjector<MyWalletActivity> myWalletActivityMembersInjector;

    private DaggerMyWalletComponent(Builder builder) {
        // Only active with assertions enabled; build() has already checked both builder fields
        // before calling this.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.userRepositoryProvider = new Factory<UserRepository>() {
            // Captured once when initialize() runs, so the provider keeps using the AppComponent
            // that was set at build time.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserRepository get() {
                return getUserRepository();
            }

            public UserRepository getUserRepository() {
                // Turns a null repository into an immediate exception carrying this message, so
                // the presenter never receives null.
                return Preconditions.checkNotNull(
                        appComponent.userRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.provideMyWalletContractViewProvider =
                MyWalletModule_ProvideMyWalletContractViewFactory.create(builder.module);
        // The repository and view providers must already be assigned, since their references are
        // passed in directly; the no-op injector leaves the presenter without field injection.
        this.myWalletPresenterProvider =
                MyWalletPresenter_Factory.create(
                        MembersInjectors.<MyWalletPresenter>noOp(),
                        userRepositoryProvider,
                        provideMyWalletContractViewProvider);
        // Assigned last because it wraps the presenter provider created just above.
        this.myWalletActivityMembersInjector =
                MyWalletActivity_MembersInjector.create(myWalletPresenterProvider);
    }

    @Override
    public void injectMembers(MyWalletActivity activity) {
        myWalletActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private MyWalletModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        public MyWalletComponent build() {
            // Module is checked before AppComponent, so with both missing the error mentions
            // MyWalletModule.
            if (module == null) {
                throw new IllegalStateException(MyWalletModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMyWalletComponent(this);
        }

        public Builder module(MyWalletModule module) {
            //noinspection ConstantConditions
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            //noinspection ConstantConditions
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

}
