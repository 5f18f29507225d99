/*
 * Dagger component that joins AppComponent's bindings with RulesActivityModule. Its injectMembers
 * fills a RulesActivity's injected fields.
 */
package anda.travel.driver.module.main.mine.wallet.rules.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.main.mine.wallet.rules.RulesActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = RulesActivityModule.class)
public interface RulesActivityComponent {

    void injectMembers(RulesActivity rulesActivity);
}
