/*
 * Hands the order list view given at construction to the graph. Every request returns that same
 * object. A null view is accepted here and fails only when the provider asks for it.
 */
package anda.travel.driver.module.order.list.dagger;

import anda.travel.driver.module.order.list.OrderListContract;

import dagger.Provides;

@dagger.Module
public class OrderListModule {

    private final OrderListContract.View view;

    public OrderListModule(OrderListContract.View view) {
        this.view = view;
    }

    @Provides
    public OrderListContract.View provideOrderListContractView() {
        return view;
    }
}
