/*
 * Dagger component that injects both detail fragments, AndaOrderDetailFragment and
 * OrderDetailFragment, with the view coming from OrderDetailModule and the repositories from
 * AppComponent.
 */
package anda.travel.driver.module.order.detail.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.order.detail.AndaOrderDetailFragment;
import anda.travel.driver.module.order.detail.OrderDetailFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = OrderDetailModule.class)
public interface OrderDetailComponent {

    void injectAndaOrderDetailFragment(AndaOrderDetailFragment fragment);

    void injectOrderDetailFragment(OrderDetailFragment fragment);
}
