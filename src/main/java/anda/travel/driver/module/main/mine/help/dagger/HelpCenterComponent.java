/*
 * Declares the injector for HelpCenterActivity, built from the bindings AppComponent exposes plus
 * HelpCenterModule's view.
 */
package anda.travel.driver.module.main.mine.help.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.main.mine.help.HelpCenterActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = HelpCenterModule.class)
public interface HelpCenterComponent {

    void inject(HelpCenterActivity helpCenterActivity);
}
