/*
 * Declares the injection of PriceInputActivity, with the view from PriceInputModule and the
 * repositories from AppComponent; DaggerPriceInputComponent implements it.
 */
package anda.travel.driver.module.order.price.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.order.price.PriceInputActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = PriceInputModule.class)
public interface PriceInputComponent {

    void inject(PriceInputActivity activity);
}
