/*
 * Declares the injection of PriceDetailActivity, with the view from PriceDetailModule and the
 * repositories from AppComponent; DaggerPriceDetailComponent implements it.
 */
package anda.travel.driver.module.order.price.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.order.price.PriceDetailActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = PriceDetailModule.class)
public interface PriceDetailComponent {

    void inject(PriceDetailActivity activity);
}
