/*
 * Injects a BillActivity's presenter from two parts collected by a builder: a BillModule and an
 * AppComponent. build() rejects a missing part, and the constructor then runs initialize() once to
 * chain the providers. The user repository comes from the AppComponent and the contract view from
 * the module, and both feed BillPresenter_Factory. The resulting presenter provider goes to the
 * activity members injector, which injectMembers() delegates to. Callers must use builder(), set
 * both parts, call build(), then call injectMembers() on the activity.
 */
package anda.travel.driver.module.main.mine.wallet.bill.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.mine.wallet.bill.BillActivity;
import anda.travel.driver.module.main.mine.wallet.bill.BillActivity_MembersInjector;
import anda.travel.driver.module.main.mine.wallet.bill.BillContract;
import anda.travel.driver.module.main.mine.wallet.bill.BillPresenter;
import anda.travel.driver.module.main.mine.wallet.bill.BillPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBillComponent implements BillComponent {
    /**
     * Fetches the repository from the AppComponent on every get() and keeps no copy, so instance
     * sharing is decided by the AppComponent.
     */
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<BillContract.View> provideBillContractViewProvider;
    private Provider<BillPresenter> billPresenterProvider;
    private MembersInjector<BillActivity> billActivityMembersInjector;

    private DaggerBillComponent(Builder builder) {
        // Assertions run only when enabled, so the null checks in build() are what keep a
        // half-configured builder out.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.userRepositoryProvider = new Factory<UserRepository>() {
            // Reads the AppComponent once, at setup time; setting a different one on the builder
            // later does not affect this component.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserRepository get() {
                return getUserRepository();
            }

            public UserRepository getUserRepository() {
                // A null repository from the AppComponent fails here with this message instead of
                // reaching the presenter constructor.
                return Preconditions.checkNotNull(
                        appComponent.userRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.provideBillContractViewProvider =
                BillModule_ProvideBillContractViewFactory.create(builder.module);
        // The two input providers are assigned above because the factory receives their references
        // as they stand now. The no-op members injector means no field injection runs on a new
        // presenter.
        this.billPresenterProvider =
                BillPresenter_Factory.create(
                        MembersInjectors.<BillPresenter>noOp(),
                        userRepositoryProvider,
                        provideBillContractViewProvider);
        // Built last because it depends on the presenter provider.
        this.billActivityMembersInjector =
                BillActivity_MembersInjector.create(billPresenterProvider);
    }

    @Override
    public void injectMembers(BillActivity activity) {
        billActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private BillModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        public BillComponent build() {
            // Checks the module first, so if neither part was set the exception names only
            // BillModule.
            if (module == null) {
                throw new IllegalStateException(BillModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBillComponent(this);
        }

        public Builder module(BillModule module) {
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
