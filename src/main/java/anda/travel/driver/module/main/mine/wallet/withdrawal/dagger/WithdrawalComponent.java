/*
 * Declares the injector for WithdrawalActivity, which combines the AppComponent's bindings with
 * the view bound by WithdrawalModule.
 */
package anda.travel.driver.module.main.mine.wallet.withdrawal.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.main.mine.wallet.withdrawal.WithdrawalActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = WithdrawalModule.class)
public interface WithdrawalComponent {

    void inject(WithdrawalActivity withdrawalActivity);
}
