/*
 * Holds the view given at construction and provides it to the presenter. The provider throws if
 * the held view is null when it is asked for.
 */
package anda.travel.driver.module.order.price.dagger;

import anda.travel.driver.module.order.price.PriceDetailContract;

import dagger.Provides;

@dagger.Module
public class PriceDetailModule {

    private final PriceDetailContract.View view;

    public PriceDetailModule(PriceDetailContract.View view) {
        this.view = view;
    }

    @Provides
    public PriceDetailContract.View provideView() {
        return view;
    }
}
