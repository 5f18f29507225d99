/*
 * Dagger component that fills ChatFragment's injected fields from ChatModule, with AppComponent as
 * a required dependency, within fragment scope.
 */
package anda.travel.driver.module.order.ongoing.chat;

import anda.travel.annotation.FragmentScope;
import anda.travel.driver.common.dagger.AppComponent;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ChatModule.class)
public interface ChatComponent {

  void inject(ChatFragment fragment);
}
