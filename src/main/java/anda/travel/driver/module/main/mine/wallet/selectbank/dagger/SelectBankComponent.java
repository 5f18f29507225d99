/*
 * Dagger component that joins AppComponent's bindings with SelectBankModule. Here the injection
 * method is named inject, and it fills a SelectBankActivity's injected fields.
 */
package anda.travel.driver.module.main.mine.wallet.selectbank.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.main.mine.wallet.selectbank.SelectBankActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = SelectBankModule.class)
public interface SelectBankComponent {

    void inject(SelectBankActivity selectBankActivity);
}
