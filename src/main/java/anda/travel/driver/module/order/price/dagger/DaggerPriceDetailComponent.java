/*
 * Wires PriceDetailActivity to a new PriceDetailPresenter. The Builder needs a PriceDetailModule,
 * which supplies the view, and an AppComponent, which supplies the order and user repositories.
 * initialize chains these into the presenter factory and the members injector once, and each
 * inject call then sets a fresh presenter on the activity.
 */
package anda.travel.driver.module.order.price.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.order.price.PriceDetailContract;
import anda.travel.driver.module.order.price.PriceDetailActivity;
import anda.travel.driver.module.order.price.PriceDetailActivity_MembersInjector;
import anda.travel.driver.module.order.price.PriceDetailPresenter;
import anda.travel.driver.module.order.price.PriceDetailPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPriceDetailComponent implements PriceDetailComponent {
  private Provider<PriceDetailContract.View> viewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<PriceDetailPresenter> presenterProvider;

  private MembersInjector<PriceDetailActivity> membersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked both parts.
   */
  private DaggerPriceDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The view is whatever the module holds; a null view fails when get is called.
    this.viewProvider = PriceDetailModule_ProvideViewFactory.create(builder.module);

    // The repository is fetched from the app component on every get. A null answer throws
    // NullPointerException with the given message.
    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          // The app component is copied out of the builder when initialize runs, so builder calls
          // made after build do not reach it.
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

    this.presenterProvider =
        PriceDetailPresenter_Factory.create(MembersInjectors.noOp(), viewProvider, orderRepositoryProvider, userRepositoryProvider);

    this.membersInjector = PriceDetailActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(PriceDetailActivity activity) {
    // Assigns activity.presenter, replacing any presenter set before.
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PriceDetailModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both parts are required. A missing one throws IllegalStateException naming its class, for
     * example "anda.travel.driver.common.dagger.AppComponent must be set".
     */
    public PriceDetailComponent build() {
      if (module == null) {
        throw new IllegalStateException(PriceDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPriceDetailComponent(this);
    }

    public Builder priceDetailModule(PriceDetailModule module) {
      // A null module is refused here, at the setter, rather than at build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
