/*
 * Wires the dependencies for the code-entry screen. The Builder takes a CodeModule and an
 * AppComponent, and build refuses to continue unless both are set. The constructor then chains
 * providers so that each inject call gives CodeActivity a CodePresenter. That presenter is built
 * from the module's view and from the user repository that the app component exposes.
 */
package anda.travel.driver.module.account.code.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.account.code.CodeActivity;
import anda.travel.driver.module.account.code.CodeActivity_MembersInjector;
import anda.travel.driver.module.account.code.CodeContract;
import anda.travel.driver.module.account.code.CodePresenter;
import anda.travel.driver.module.account.code.CodePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCodeComponent implements CodeComponent {
    private MembersInjector<CodeActivity> codeActivityMembersInjector;

    private Provider<CodePresenter> codePresenterProvider;

    private Provider<CodeContract.View> viewProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private DaggerCodeComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: the view and repository providers must exist before the presenter
     * factory captures them, and the presenter provider must exist before the members injector
     * captures it.
     */
    private void initialize(final Builder builder) {

        this.viewProvider = CodeModule_ProvideViewFactory.create(builder.codeModule);

        // Reads the repository from the app component on every get and turns a null result into an
        // exception rather than passing null on.
        this.userRepositoryProvider = new Factory<UserRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNull(appComponent.userRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // The presenter needs no field injection of its own, so a no-op members injector is
        // passed.
        this.codePresenterProvider =
                CodePresenter_Factory.create(
                        MembersInjectors.noOp(), viewProvider, userRepositoryProvider);

        this.codeActivityMembersInjector =
                CodeActivity_MembersInjector.create(codePresenterProvider);
    }

    /**
     * Each call asks the presenter provider for a presenter and stores it on the given activity.
     */
    @Override
    public void inject(CodeActivity codeActivity) {
        codeActivityMembersInjector.injectMembers(codeActivity);
    }

    public static final class Builder {
        private CodeModule codeModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both setters reject null at once, so these checks only fire when a setter was never
         * called.
         */
        public CodeComponent build() {
            if (codeModule == null) {
                throw new IllegalStateException(CodeModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCodeComponent(this);
        }

        public Builder codeModule(CodeModule codeModule) {
            this.codeModule = Preconditions.checkNotNull(codeModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
