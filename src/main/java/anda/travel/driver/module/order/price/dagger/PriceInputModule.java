/*
 * Holds the view given at construction and provides it to the presenter. DaggerPriceInputComponent
 * reads it through PriceInputModule_ProvideViewFactory.
 */
package anda.travel.driver.module.order.price.dagger;

import anda.travel.driver.module.order.price.PriceInputContract;

import dagger.Provides;

@dagger.Module
public class PriceInputModule {

    private final PriceInputContract.View view;

    public PriceInputModule(PriceInputContract.View view) {
        this.view = view;
    }

    @Provides
    public PriceInputContract.View provideView() {
        return view;
    }
}
