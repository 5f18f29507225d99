/*
 * Gives Dagger the order detail view it was built with, so the presenter Dagger constructs is tied
 * to the fragment that created this module.
 */
package anda.travel.driver.module.order.detail.dagger;

import anda.travel.driver.module.order.detail.OrderDetailContract;

import dagger.Provides;

@dagger.Module
public class OrderDetailModule {

    private final OrderDetailContract.View view;

    public OrderDetailModule(OrderDetailContract.View view) {
        this.view = view;
    }

    @Provides
    public OrderDetailContract.View provideOrderDetailContractView() {
        return view;
    }
}
