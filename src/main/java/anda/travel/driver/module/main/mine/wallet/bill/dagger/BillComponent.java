/*
 * Dagger component that combines AppComponent's bindings with BillModule. Its injectMembers fills
 * a BillActivity's injected fields.
 */
package anda.travel.driver.module.main.mine.wallet.bill.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.main.mine.wallet.bill.BillActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = BillModule.class)
public interface BillComponent {

    void injectMembers(BillActivity billActivity);
}
