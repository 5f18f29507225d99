/*
 * Assembles the order-begin screen's object graph. The Builder collects an OrderBeginModule and an
 * AppComponent. initialize turns these into providers for the view and the three repositories,
 * then chains them into the presenter factory, and inject hands the resulting presenter to an
 * OrderBeginFragment. Each repository is fetched from AppComponent whenever its provider is asked,
 * and each must be non-null.
 */
package anda.travel.driver.module.order.begin.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.order.begin.OrderBeginContract;
import anda.travel.driver.module.order.begin.OrderBeginFragment;
import anda.travel.driver.module.order.begin.OrderBeginFragment_MembersInjector;
import anda.travel.driver.module.order.begin.OrderBeginPresenter;
import anda.travel.driver.module.order.begin.OrderBeginPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderBeginComponent implements OrderBeginComponent {
    /**
     * Built last in initialize, because it depends on presenterProvider.
     */
    private MembersInjector<OrderBeginFragment> fragmentMembersInjector;

    private Provider<OrderBeginContract.View> viewProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<OrderRepository> orderRepositoryProvider;

    private Provider<DispatchRepository> dispatchRepositoryProvider;

    private Provider<OrderBeginPresenter> presenterProvider;

    private DaggerOrderBeginComponent(Builder builder) {
        // The assert runs only when assertions are enabled; build has already guaranteed that both
        // builder fields are set.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The view is the one instance source not taken from AppComponent; it comes from the
        // module.
        this.viewProvider = OrderBeginModule_ProvideViewFactory.create(builder.module);

        this.userRepositoryProvider = new Factory<UserRepository>() {
            // The component is captured when initialize runs, so later changes to the builder do
            // not reach this provider.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserRepository get() {
                // If the AppComponent returns null, this throws a NullPointerException carrying
                // the message instead of handing null to the presenter.
                return Preconditions.checkNotNull(
                        appComponent.userRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.orderRepositoryProvider = new Factory<OrderRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public OrderRepository get() {
                return Preconditions.checkNotNull(
                        appComponent.orderRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.dispatchRepositoryProvider = new Factory<DispatchRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public DispatchRepository get() {
                return Preconditions.checkNotNull(
                        appComponent.dispatchRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // noOp means the presenter gets no field injection after construction. The providers are
        // listed in the order of its @Inject constructor arguments: view, user, order, dispatch.
        this.presenterProvider =
                OrderBeginPresenter_Factory.create(
                        MembersInjectors.noOp(),
                        viewProvider,
                        userRepositoryProvider,
                        orderRepositoryProvider,
                        dispatchRepositoryProvider);

        this.fragmentMembersInjector =
                OrderBeginFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(OrderBeginFragment orderBeginFragment) {
        // The fragment's members are injected through presenterProvider.
        fragmentMembersInjector.injectMembers(orderBeginFragment);
    }

    public static final class Builder {
        private OrderBeginModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public OrderBeginComponent build() {
            // Both the module and the app component must be set before build; a missing one raises
            // IllegalStateException naming its type.
            if (module == null) {
                throw new IllegalStateException(
                        OrderBeginModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerOrderBeginComponent(this);
        }

        public Builder setModule(OrderBeginModule module) {
            // A null argument is rejected at once with a NullPointerException, not later at build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
