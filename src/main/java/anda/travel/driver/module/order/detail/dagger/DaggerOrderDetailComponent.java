/*
 * Builds the object graph for the order detail screen: Builder collects an OrderDetailModule and
 * an AppComponent, build() rejects either one being unset, and initialize() chains the view and
 * repository providers into the presenter provider, which both fragment injectors share. The two
 * inject methods only hand a fragment to its injector, so each dependency is resolved at injection
 * time through these providers.
 */
package anda.travel.driver.module.order.detail.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.order.detail.AndaOrderDetailFragment;
import anda.travel.driver.module.order.detail.AndaOrderDetailFragment_MembersInjector;
import anda.travel.driver.module.order.detail.OrderDetailContract;
import anda.travel.driver.module.order.detail.OrderDetailFragment;
import anda.travel.driver.module.order.detail.OrderDetailFragment_MembersInjector;
import anda.travel.driver.module.order.detail.OrderDetailPresenter;
import anda.travel.driver.module.order.detail.OrderDetailPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the order detail screen: the view comes from OrderDetailModule, both repositories come
 * from AppComponent, and the presenter provider feeds the fragment injector. Instances are made
 * only through builder().
 */
public final class DaggerOrderDetailComponent implements OrderDetailComponent {
  private Provider<OrderDetailContract.View> viewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderDetailPresenter> presenterProvider;

  private MembersInjector<AndaOrderDetailFragment> andaOrderDetailFragmentMembersInjector;

  private MembersInjector<OrderDetailFragment> orderDetailFragmentMembersInjector;

  private DaggerOrderDetailComponent(Builder builder) {
    // Active only when the JVM runs with assertions enabled; build() has already checked that both
    // parts are set before reaching this constructor.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Provider order matters: presenterProvider takes the view and repository providers as
   * arguments, and the fragment injectors take presenterProvider, so assigning a later one first
   * would pass a null provider into it.
   */
  private void initialize(final Builder builder) {

    this.viewProvider = OrderDetailModule_ProvideOrderDetailContractViewFactory.create(builder.module);

    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          // The AppComponent reference is captured once here, but orderRepository() is called on
          // every get(), so nothing is cached, and a null return fails at once with a
          // NullPointerException.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            return Preconditions.checkNotNull(
                appComponent.orderRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The no-op members injector means the presenter gets no field or method injection beyond its
    // constructor arguments.
    this.presenterProvider =
        OrderDetailPresenter_Factory.create(
            MembersInjectors.noOp(), viewProvider, orderRepositoryProvider, userRepositoryProvider);

    this.andaOrderDetailFragmentMembersInjector = AndaOrderDetailFragment_MembersInjector.create(presenterProvider);

    this.orderDetailFragmentMembersInjector = OrderDetailFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void injectAndaOrderDetailFragment(AndaOrderDetailFragment fragment) {
    andaOrderDetailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectOrderDetailFragment(OrderDetailFragment fragment) {
    orderDetailFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private OrderDetailModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are mandatory, and the checks run before the private constructor, so no component
     * is ever built with either part missing.
     */
    public OrderDetailComponent build() {
      if (module == null) {
        throw new IllegalStateException(OrderDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderDetailComponent(this);
    }

    /**
     * Passing null throws at once from checkNotNull rather than later in build(), so a setter call
     * that returns has always left its field set.
     */
    public Builder orderDetailModule(OrderDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
