/*
 * Dagger component that combines AppComponent's bindings with MyWalletModule. Its injectMembers
 * fills a MyWalletActivity's injected fields.
 */
package anda.travel.driver.module.main.mine.wallet.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.main.mine.wallet.MyWalletActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = MyWalletModule.class)
public interface MyWalletComponent {

    void injectMembers(MyWalletActivity myWalletActivity);
}
