/*
 * Joins the bindings AppComponent exposes with MineModule's view, so that inject can fill a
 * MineFragment's fields.
 */
package anda.travel.driver.module.main.mine.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.main.mine.MineFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = MineModule.class)
public interface MineComponent {

    void inject(MineFragment fragment);
}
