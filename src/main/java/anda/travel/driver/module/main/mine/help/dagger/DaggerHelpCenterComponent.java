/*
 * Builds the dependency graph that injects HelpCenterActivity. Builder takes a HelpCenterModule
 * and an AppComponent, and build rejects a missing one with IllegalStateException. The private
 * constructor then runs initialize once. The user and analyze repository providers read
 * AppComponent on each get, the view provider reads the module, and the presenter provider draws
 * on all three. inject hands the activity to the members injector, which was built last from that
 * presenter provider.
 */
package anda.travel.driver.module.main.mine.help.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.mine.help.HelpCenterActivity;
import anda.travel.driver.module.main.mine.help.HelpCenterActivity_MembersInjector;
import anda.travel.driver.module.main.mine.help.HelpCenterContract;
import anda.travel.driver.module.main.mine.help.HelpCenterPresenter;
import anda.travel.driver.module.main.mine.help.HelpCenterPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires HelpCenterActivity's presenter from the module's view and the user and analyze
 * repositories of AppComponent.
 */
public final class DaggerHelpCenterComponent implements HelpCenterComponent {
    private Provider<UserRepository> userRepository;

    private Provider<HelpCenterContract.View> view;

    private Provider<AnalyzeRepository> analyzeRepository;

    /**
     * Built from the three providers declared above, so all of them must be assigned earlier in
     * initialize.
     */
    private Provider<HelpCenterPresenter> presenter;

    private MembersInjector<HelpCenterActivity> membersInjector;

    private DaggerHelpCenterComponent(Builder builder) {
        // The assert only runs when JVM assertions are enabled, and build has already rejected a
        // missing module or component before this constructor is reached.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Each get() calls AppComponent anew; a null return throws NullPointerException with the
        // message below.
        this.userRepository = new Factory<UserRepository>() {
            private final AppComponent appComponent = builder.component;

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNull(
                        appComponent.userRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // The view comes from the exact module instance passed to setModule, which the builder
        // keeps rather than copying.
        this.view = HelpCenterModule_ProvideHelpCenterContractViewFactory.create(builder.module);

        this.analyzeRepository = new Factory<AnalyzeRepository>() {
            private final AppComponent appComponent = builder.component;

            @Override
            public AnalyzeRepository get() {
                return Preconditions.checkNotNull(
                        appComponent.analyzeRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Order here differs from the other components (user, view, analyze) and must match
        // HelpCenterPresenter_Factory.create.
        this.presenter =
                HelpCenterPresenter_Factory.create(
                        MembersInjectors.<HelpCenterPresenter>noOp(),
                        userRepository,
                        view,
                        analyzeRepository);

        // Must follow the presenter assignment, since create keeps whatever provider reference it
        // is given.
        this.membersInjector = HelpCenterActivity_MembersInjector.create(presenter);
    }

    @Override
    public void inject(HelpCenterActivity activity) {
        // Uses the injector built at the end of initialize, so inject works on any component
        // returned by build, and each call reaches the presenter provider again.
        membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private HelpCenterModule module;

        private AppComponent component;

        private Builder() {
        }

        /**
         * Module is checked before component, so with neither set the error names
         * HelpCenterModule.
         */
        public HelpCenterComponent build() {
            if (module == null) {
                throw new IllegalStateException(HelpCenterModule.class.getCanonicalName() + " must be set");
            }
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerHelpCenterComponent(this);
        }

        public Builder setModule(HelpCenterModule module) {
            // A null argument fails immediately, not at build time.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setComponent(AppComponent component) {
            // Like setModule, a null component fails here at once, and calling the setter twice
            // keeps only the last value.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
