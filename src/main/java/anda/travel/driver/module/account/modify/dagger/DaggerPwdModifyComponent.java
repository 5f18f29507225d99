/*
 * Wires the dependencies for the password-modify screen. A Builder collects a PwdModifyModule and
 * an AppComponent, and build() refuses to go on if either is missing. initialize then chains the
 * providers: the user repository comes from the AppComponent and the view comes from the module.
 * Both feed the presenter factory, which in turn feeds the activity's members injector. inject()
 * runs that injector on a PwdModifyActivity.
 */
package anda.travel.driver.module.account.modify.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.account.modify.PwdModifyActivity;
import anda.travel.driver.module.account.modify.PwdModifyActivity_MembersInjector;
import anda.travel.driver.module.account.modify.PwdModifyContract;
import anda.travel.driver.module.account.modify.PwdModifyPresenter;
import anda.travel.driver.module.account.modify.PwdModifyPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPwdModifyComponent implements PwdModifyComponent
{
    /**
     * Filled in by initialize and only read afterwards; inject relies on all four providers being
     * set by the constructor.
     */
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<PwdModifyContract.View> pwdModifyContractViewProvider;
    private Provider<PwdModifyPresenter> pwdModifyPresenterProvider;
    private MembersInjector<PwdModifyActivity> membersInjector;

    private DaggerPwdModifyComponent(Builder builder)
    {
        assert builder != null;
        initialize(builder);
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    private void initialize(final Builder builder)
    {
        // The anonymous factory captures appComponent when initialize runs and asks it for the
        // repository on every get() call, so nothing is cached here.
        this.userRepositoryProvider = new Factory<UserRepository>()
        {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserRepository get()
            {
                // A null repository from the parent component fails right here with this message,
                // before it can reach the presenter.
                return Preconditions.checkNotNull(
                        appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.pwdModifyContractViewProvider = PwdModifyModule_ProvidePwdModifyContractViewFactory.create(builder.module);

        // Must come after both providers above are assigned, because create receives the provider
        // objects themselves. If these steps were reordered it would get null. noOp means the
        // presenter has no injected members of its own.
        this.pwdModifyPresenterProvider =
                PwdModifyPresenter_Factory.create(
                        MembersInjectors.noOp(), userRepositoryProvider, pwdModifyContractViewProvider);

        this.membersInjector =
                PwdModifyActivity_MembersInjector.create(pwdModifyPresenterProvider);
    }

    @Override
    public void inject(PwdModifyActivity activity)
    {
        membersInjector.injectMembers(activity);
    }

    public static final class Builder
    {
        private PwdModifyModule module;

        private AppComponent appComponent;

        private Builder()
        {
        }

        /**
         * Both setters must be called before build. The module is checked first, and a missing one
         * throws IllegalStateException naming its class.
         */
        public PwdModifyComponent build()
        {
            if (module == null)
            {
                throw new IllegalStateException(PwdModifyModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null)
            {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPwdModifyComponent(this);
        }

        public Builder pwdModifyModule(PwdModifyModule module)
        {
            // A null argument fails immediately here, so the checks in build only catch setters
            // that were never called.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent)
        {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
