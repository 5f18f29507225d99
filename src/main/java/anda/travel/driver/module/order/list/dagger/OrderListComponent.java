/*
 * Declares the single entry point of the order list graph. inject sets the fragment's presenter
 * from AppComponent repositories and the OrderListModule view.
 */
package anda.travel.driver.module.order.list.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.order.list.OrderListFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = OrderListModule.class)
public interface OrderListComponent {

    void inject(OrderListFragment fragment);
}
