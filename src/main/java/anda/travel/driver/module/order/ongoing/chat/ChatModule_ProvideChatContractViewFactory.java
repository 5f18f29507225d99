/*
 * Factory that returns the module's stored view on every get.
 */
package anda.travel.driver.module.order.ongoing.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideChatContractViewFactory implements Factory<ChatContract.View> {
  private final ChatModule module;

  public ChatModule_ProvideChatContractViewFactory(ChatModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChatContract.View get() {
    // checkNotNull turns a null from the module into an immediate error here, rather than a null
    // presenter dependency later.
    return Preconditions.checkNotNull(
        module.provideChatContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatContract.View> create(ChatModule module) {
    return new ChatModule_ProvideChatContractViewFactory(module);
  }
}
