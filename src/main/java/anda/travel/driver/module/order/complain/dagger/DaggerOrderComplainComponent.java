/*
 * Builds the objects that fill an OrderComplainActivity's injected fields. A caller must set both
 * an OrderComplainModule and an AppComponent on the Builder before build. The constructor then
 * wires the providers once in initialize. inject hands the activity to a members injector, which
 * gets an OrderComplainPresenter from a factory that combines the module's view with order and
 * user repositories taken from the AppComponent.
 */
package anda.travel.driver.module.order.complain.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.order.complain.OrderComplainActivity;
import anda.travel.driver.module.order.complain.OrderComplainActivity_MembersInjector;
import anda.travel.driver.module.order.complain.OrderComplainContract;
import anda.travel.driver.module.order.complain.OrderComplainPresenter;
import anda.travel.driver.module.order.complain.OrderComplainPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderComplainComponent implements OrderComplainComponent {
  private Provider<OrderComplainContract.View> viewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderComplainPresenter> orderComplainPresenterProvider;

  private MembersInjector<OrderComplainActivity> orderComplainActivityMembersInjector;

  /**
   * Runs initialize once, so every later inject call reuses the same chain of providers.
   */
  private DaggerOrderComplainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.viewProvider =
        OrderComplainModule_ProvideViewFactory.create(builder.module);

    // Each get asks the AppComponent again instead of caching the result. A null repository fails
    // at once with a NullPointerException carrying this message, rather than reaching the
    // presenter.
    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            return Preconditions.checkNotNull(
                appComponent.orderRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Because the members injector is a no-op, nothing is injected into the presenter's fields
    // after construction; its dependencies arrive only through these three providers.
    this.orderComplainPresenterProvider =
        OrderComplainPresenter_Factory.create(
            MembersInjectors.noOp(),
            viewProvider,
            orderRepositoryProvider,
            userRepositoryProvider);

    // Has to be created after orderComplainPresenterProvider, because it captures that provider
    // reference at this point.
    this.orderComplainActivityMembersInjector =
        OrderComplainActivity_MembersInjector.create(
            orderComplainPresenterProvider);
  }

  @Override
  public void inject(OrderComplainActivity orderComplainActivity) {
    orderComplainActivityMembersInjector.injectMembers(orderComplainActivity);
  }

  public static final class Builder {
    private OrderComplainModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing piece, so a component is never built with a
     * null module or AppComponent.
     */
    public OrderComplainComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            OrderComplainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderComplainComponent(this);
    }

    /**
     * Null is rejected here, at the setter, so the check in build only catches a setter that was
     * never called.
     */
    public Builder module(OrderComplainModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
