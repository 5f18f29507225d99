/*
 * Injects the @Inject members of an OrderBeginFragment, with the view from OrderBeginModule and
 * the repositories from AppComponent.
 */
package anda.travel.driver.module.order.begin.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.order.begin.OrderBeginFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = OrderBeginModule.class)
public interface OrderBeginComponent {

    void inject(OrderBeginFragment orderBeginFragment);
}
