/*
 * Joins the app-wide AppComponent with a LoginModule so that inject can fill a LoginFragment's
 * injected fields.
 */
package anda.travel.driver.module.login.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.login.LoginFragment;

import dagger.Component;

/**
 * Builds only with an AppComponent and a LoginModule that supplies the login view.
 */
@Component(dependencies = AppComponent.class, modules = LoginModule.class)
public interface LoginComponent {

    void inject(LoginFragment fragment);
}
