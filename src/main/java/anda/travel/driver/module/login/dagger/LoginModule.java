/*
 * Holds the login view given at construction and hands out that same instance wherever
 * LoginContract.View is requested.
 */
package anda.travel.driver.module.login.dagger;

import anda.travel.driver.module.login.LoginContract;

import dagger.Provides;

@dagger.Module
public class LoginModule {

    private final LoginContract.View view;

    public LoginModule(LoginContract.View view) {
        this.view = view;
    }

    @Provides
    public LoginContract.View provideLoginContractView() {
        return view;
    }
}
