/*
 * Dagger component contract for the SMS-code screen, with one method that fills a CodeActivity's
 * injected fields.
 */
package anda.travel.driver.module.account.code.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.account.code.CodeActivity;

import dagger.Component;

/**
 * Builds only with an AppComponent and a CodeModule that supplies the code view.
 */
@Component(dependencies = AppComponent.class, modules = CodeModule.class)
public interface CodeComponent {

    void inject(CodeActivity activity);
}
