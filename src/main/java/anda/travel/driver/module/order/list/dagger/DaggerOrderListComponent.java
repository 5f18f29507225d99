/*
 * Builds the object graph that gives an OrderListFragment its presenter. A caller sets an
 * OrderListModule, which holds the view, and an AppComponent on the Builder, calls build(), then
 * calls inject(fragment). initialize chains the providers: the view comes from the module and both
 * repositories from the AppComponent. Those three feed OrderListPresenter_Factory, and that
 * factory feeds the fragment's members injector. Each inject builds a new presenter from whatever
 * the AppComponent returns at that moment.
 */
package anda.travel.driver.module.order.list.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.order.list.OrderListContract;
import anda.travel.driver.module.order.list.OrderListFragment;
import anda.travel.driver.module.order.list.OrderListFragment_MembersInjector;
import anda.travel.driver.module.order.list.OrderListPresenter;
import anda.travel.driver.module.order.list.OrderListPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the order list fragment. It keeps no repositories of its own and reads them from the
 * AppComponent each time one is requested.
 */
public final class DaggerOrderListComponent implements OrderListComponent {

    /**
     * Reads the view from the module on every get() and throws NullPointerException if the module
     * holds a null view.
     */
    private Provider<OrderListContract.View> orderListView;

    private Provider<OrderRepository> orderRepository;

    private Provider<UserRepository> userRepository;

    /**
     * Takes all three providers above and asks each one again for every presenter it builds.
     */
    private Provider<OrderListPresenter> presenter;

    /**
     * Sets the fragment's presenter field. inject only forwards to it.
     */
    private MembersInjector<OrderListFragment> fragmentInjector;

    private DaggerOrderListComponent(Builder builder) {
        // This check runs only when assertions are enabled. build() is the only caller.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: the presenter provider captures the view and repository providers, so those
     * must be assigned before it, and the fragment injector last.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The module comes from the Builder, and build() has already rejected a missing one, so
        // this factory always has a module.
        this.orderListView = OrderListModule_ProvideOrderListContractViewFactory.create(builder.module);
        // Nothing is cached here. Every get() asks the AppComponent again, and a null result fails
        // with NullPointerException instead of being injected.
        this.orderRepository = new Factory<OrderRepository>() {
            private final AppComponent component = builder.appComponent;

            @Override
            public OrderRepository get() {
                return Preconditions.checkNotNull(
                        component.orderRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.userRepository = new Factory<UserRepository>() {
            private final AppComponent component = builder.appComponent;

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNull(
                        component.userRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // No scoping provider wraps this factory, so this component keeps no presenter instance
        // between injections.
        this.presenter =
                OrderListPresenter_Factory.create(
                        MembersInjectors.noOp(), orderListView, orderRepository, userRepository);
        this.fragmentInjector = OrderListFragment_MembersInjector.create(presenter);
    }

    @Override
    public void inject(OrderListFragment fragment) {
        // Calling inject twice on the same fragment replaces its presenter with a second, new
        // instance, because nothing in this component is scoped.
        fragmentInjector.injectMembers(fragment);
    }

    /**
     * Holds the two inputs until build(). The fields stay set afterwards, so each further build()
     * makes a separate component that shares the same module and AppComponent.
     */
    public static final class Builder {
        private OrderListModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Fails fast with IllegalStateException if either setter was never called. The setters
         * already reject null arguments.
         */
        public OrderListComponent build() {
            if (module == null) {
                throw new IllegalStateException(OrderListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerOrderListComponent(this);
        }

        public Builder setModule(OrderListModule module) {
            // A null module throws NullPointerException here, at the setter, not later in build().
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
