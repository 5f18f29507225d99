/*
 * Dagger module that supplies the View passed to its constructor, the ChatFragment on this screen,
 * wherever a ChatContract.View is needed.
 */
package anda.travel.driver.module.order.ongoing.chat;

import dagger.Provides;

@dagger.Module
public class ChatModule {

  private final ChatContract.View view;

  public ChatModule(ChatContract.View view) {
    this.view = view;
  }

  @Provides
  public ChatContract.View provideChatContractView() {
    return view;
  }
}
