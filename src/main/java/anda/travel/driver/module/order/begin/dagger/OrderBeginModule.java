/*
 * Holds the fragment given at construction and provides it as OrderBeginContract.View, so the
 * presenter calls back into that fragment.
 */
package anda.travel.driver.module.order.begin.dagger;

import anda.travel.driver.module.order.begin.OrderBeginContract;

import dagger.Provides;

@dagger.Module
public class OrderBeginModule {

    private final OrderBeginContract.View view;

    public OrderBeginModule(OrderBeginContract.View view) {
        this.view = view;
    }

    @Provides
    public OrderBeginContract.View provideView() {
        return view;
    }
}
