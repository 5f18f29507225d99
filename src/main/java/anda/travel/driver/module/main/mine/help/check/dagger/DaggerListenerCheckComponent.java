/*
 * Sets up a ListenerCheckActivity's presenter from a ListenerCheckModule and an AppComponent. The
 * Builder collects both, and build() refuses to continue unless both are set. The constructor then
 * runs initialize, which chains providers together: the view comes from the module, the user and
 * duty repositories are fetched from the AppComponent on each request, and a presenter factory
 * combines all three. A members injector holding the presenter provider is what inject() uses to
 * fill in the activity.
 */
package anda.travel.driver.module.main.mine.help.check.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.mine.help.check.ListenerCheckActivity;
import anda.travel.driver.module.main.mine.help.check.ListenerCheckActivity_MembersInjector;
import anda.travel.driver.module.main.mine.help.check.ListenerCheckContract;
import anda.travel.driver.module.main.mine.help.check.ListenerCheckPresenter;
import anda.travel.driver.module.main.mine.help.check.ListenerCheckPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerListenerCheckComponent implements ListenerCheckComponent {
    private Provider<ListenerCheckContract.View> view;

    private Provider<UserRepository> userRepository;

    private Provider<DutyRepository> dutyRepository;

    private Provider<ListenerCheckPresenter> presenter;

    private MembersInjector<ListenerCheckActivity> membersInjector;

    /**
     * Only Builder.build reaches this, and only after it has checked that both module and
     * component are non-null.
     */
    private DaggerListenerCheckComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.view = ListenerCheckModule_ProvideViewFactory.create(builder.module);

        // Each get() asks the AppComponent again instead of keeping the first result. A null
        // return throws a NullPointerException with this message rather than passing null into the
        // presenter.
        this.userRepository = new Factory<UserRepository>() {
            // Captures the builder's component when initialize runs, so later setter calls on the
            // same Builder do not affect this instance.
            private final AppComponent appComponent = builder.component;

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNull(
                        appComponent.userRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.dutyRepository = new Factory<DutyRepository>() {
            private final AppComponent appComponent = builder.component;

            @Override
            public DutyRepository get() {
                return Preconditions.checkNotNull(
                        appComponent.dutyRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // The no-op members injector means the presenter receives its dependencies only as
        // constructor arguments, in the order view, user repository, duty repository.
        this.presenter =
                ListenerCheckPresenter_Factory.create(
                        MembersInjectors.<ListenerCheckPresenter>noOp(),
                        view,
                        userRepository,
                        dutyRepository);

        // Holds the presenter provider, so inject() can resolve a presenter for each activity it
        // fills in.
        this.membersInjector = ListenerCheckActivity_MembersInjector.create(presenter);
    }

    @Override
    public void inject(ListenerCheckActivity activity) {
        // Must run before the activity touches its injected presenter, because that field stays
        // null until now.
        membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ListenerCheckModule module;

        private AppComponent component;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming the missing type if setModule or setComponent was
         * never called.
         */
        public ListenerCheckComponent build() {
            if (module == null) {
                throw new IllegalStateException(
                        ListenerCheckModule.class.getCanonicalName() + " must be set");
            }
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerListenerCheckComponent(this);
        }

        public Builder setModule(ListenerCheckModule module) {
            // checkNotNull rejects a null argument right away, so build's null checks only catch
            // setters that were never called.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
