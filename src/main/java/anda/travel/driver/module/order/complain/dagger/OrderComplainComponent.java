/*
 * Dagger component that injects an OrderComplainActivity, drawing the view from
 * OrderComplainModule and everything else from AppComponent.
 */
package anda.travel.driver.module.order.complain.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.order.complain.OrderComplainActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = OrderComplainModule.class)
public interface OrderComplainComponent {

    void inject(OrderComplainActivity activity);
}
