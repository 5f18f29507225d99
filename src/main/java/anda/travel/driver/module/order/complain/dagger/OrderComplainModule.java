/*
 * Gives Dagger the complaint view this module was built with, so the presenter it constructs is
 * tied to the screen that created the module.
 */
package anda.travel.driver.module.order.complain.dagger;

import anda.travel.driver.module.order.complain.OrderComplainContract;

import dagger.Provides;

@dagger.Module
public class OrderComplainModule {

    private final OrderComplainContract.View view;

    public OrderComplainModule(OrderComplainContract.View view) {
        this.view = view;
    }

    @Provides
    public OrderComplainContract.View provideView() {
        return view;
    }
}
