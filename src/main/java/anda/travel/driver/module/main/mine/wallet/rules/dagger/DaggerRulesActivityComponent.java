/*
 * Provides a RulesActivity's presenter field. The builder requires a RulesActivityModule and an
 * AppComponent, build() throws if either is missing, and the constructor then runs initialize()
 * once. The repository provider draws from the AppComponent and the view provider from the module.
 * Both are passed into RulesPresenter_Factory, and its provider goes to the activity members
 * injector. RulesActivity uses the chain builder(), appComponent(), module(), build(),
 * injectMembers().
 */
package anda.travel.driver.module.main.mine.wallet.rules.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.mine.wallet.rules.RulesActivity;
import anda.travel.driver.module.main.mine.wallet.rules.RulesActivity_MembersInjector;
import anda.travel.driver.module.main.mine.wallet.rules.RulesContract;
import anda.travel.driver.module.main.mine.wallet.rules.RulesPresenter;
import anda.travel.driver.module.main.mine.wallet.rules.RulesPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRulesActivityComponent implements RulesActivityComponent {
    /**
     * Looked up from the AppComponent on each get(); this class holds no instance of its own.
     */
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<RulesContract.View> provideRulesActivityContractViewProvider;
    private Provider<RulesPresenter> rulesPresenterProvider;
    private MembersInjector<RulesActivity> rulesActivityMembersInjector;

    private DaggerRulesActivityComponent(Builder builder) {
        // Takes effect only under enabled assertions; build() already refuses an incomplete
        // builder.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.userRepositoryProvider = new Factory<UserRepository>() {
            // Read from the builder once during initialize(), so later changes to the builder are
            // not seen.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserRepository get() {
                return getUserRepository();
            }

            public UserRepository getUserRepository() {
                // A null from the AppComponent raises an exception here with this message rather
                // than giving the presenter a null repository.
                return Preconditions.checkNotNull(
                        appComponent.userRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.provideRulesActivityContractViewProvider =
                RulesActivityModule_ProvideRulesActivityContractViewFactory.create(builder.module);
        // Depends on the two providers above being assigned first, because their references go
        // straight into the factory; no field injection runs on the presenter.
        this.rulesPresenterProvider =
                RulesPresenter_Factory.create(
                        MembersInjectors.<RulesPresenter>noOp(),
                        userRepositoryProvider,
                        provideRulesActivityContractViewProvider);
        // Comes last since it needs the finished presenter provider.
        this.rulesActivityMembersInjector =
                RulesActivity_MembersInjector.create(rulesPresenterProvider);
    }

    @Override
    public void injectMembers(RulesActivity activity) {
        rulesActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private RulesActivityModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        public RulesActivityComponent build() {
            // Module is tested first: with neither part set, the message names
            // RulesActivityModule.
            if (module == null) {
                throw new IllegalStateException(RulesActivityModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerRulesActivityComponent(this);
        }

        public Builder module(RulesActivityModule module) {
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
