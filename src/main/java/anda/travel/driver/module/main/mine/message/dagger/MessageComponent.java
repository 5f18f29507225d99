/*
 * Declares the component that injects MessageActivity, taking repositories from AppComponent and
 * the view from MessageModule.
 */
package anda.travel.driver.module.main.mine.message.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.main.mine.message.MessageActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = MessageModule.class)
public interface MessageComponent {

    void inject(MessageActivity messageActivity);
}
