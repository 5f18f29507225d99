/*
 * Dagger component contract for the identity screen; its single method fills an IdentityActivity's
 * injected fields.
 */
package anda.travel.driver.module.account.identity.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.account.identity.IdentityActivity;

import dagger.Component;

/**
 * Builds only with an AppComponent and an IdentifyModule that supplies the identity view.
 */
@Component(dependencies = AppComponent.class, modules = IdentifyModule.class)
public interface IdentifyComponent {

    void inject(IdentityActivity activity);
}
