/*
 * Provides the view held by an OrderListModule to the graph. It calls provideOrderListContractView
 * on every get() and turns a null result into a NullPointerException with the message below.
 * create only forwards to the constructor, and the assert checks the module only when assertions
 * are enabled.
 */
package anda.travel.driver.module.order.list.dagger;

import anda.travel.driver.module.order.list.OrderListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderListModule_ProvideOrderListContractViewFactory implements Factory<OrderListContract.View> {
  private final OrderListModule module;

  public OrderListModule_ProvideOrderListContractViewFactory(OrderListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderListContract.View get() {
    return Preconditions.checkNotNull(
        module.provideOrderListContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderListContract.View> create(OrderListModule module) {
    return new OrderListModule_ProvideOrderListContractViewFactory(module);
  }
}
