/*
 * Builds a PriceDetailPresenter from a view, the order repository and the user repository, each
 * taken from its own provider. DaggerPriceDetailComponent creates this factory through create and
 * hands it to PriceDetailActivity_MembersInjector as the presenter provider.
 */
package anda.travel.driver.module.order.price;

import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PriceDetailPresenter_Factory implements Factory<PriceDetailPresenter> {
  private final MembersInjector<PriceDetailPresenter> membersInjector;

  private final Provider<PriceDetailContract.View> viewProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PriceDetailPresenter_Factory(
      MembersInjector<PriceDetailPresenter> membersInjector,
      Provider<PriceDetailContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // The asserts reject null providers only when the JVM runs with assertions enabled; otherwise
    // a null provider fails later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PriceDetailPresenter get() {
    // Each call asks every provider again and makes a new presenter, then runs the members
    // injector on it. DaggerPriceDetailComponent passes a no-op injector here.
    return MembersInjectors.injectMembers(membersInjector, new PriceDetailPresenter(viewProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get()));
  }

  /**
   * Does the same as the constructor; DaggerPriceDetailComponent uses this static form.
   */
  public static Factory<PriceDetailPresenter> create(
      MembersInjector<PriceDetailPresenter> membersInjector,
      Provider<PriceDetailContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PriceDetailPresenter_Factory(membersInjector, viewProvider, orderRepositoryProvider, userRepositoryProvider);
  }
}
