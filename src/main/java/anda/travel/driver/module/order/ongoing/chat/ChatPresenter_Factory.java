/*
 * Builds a new ChatPresenter on every get. It takes a view from viewProvider, passes it to the
 * constructor, and then runs the members injector on the result. Nothing is cached, so each call
 * repeats the view lookup and creates a new presenter.
 */
package anda.travel.driver.module.order.ongoing.chat;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  private final MembersInjector<ChatPresenter> chatPresenterMembersInjector;

  private final Provider<ChatContract.View> viewProvider;

  public ChatPresenter_Factory(
      MembersInjector<ChatPresenter> chatPresenterMembersInjector,
      Provider<ChatContract.View> viewProvider) {
    assert chatPresenterMembersInjector != null;
    this.chatPresenterMembersInjector = chatPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ChatPresenter get() {
    // In DaggerChatComponent this injector is a no-op, so the returned presenter is just the
    // constructed one.
    return MembersInjectors.injectMembers(
        chatPresenterMembersInjector, new ChatPresenter(viewProvider.get()));
  }

  public static Factory<ChatPresenter> create(
      MembersInjector<ChatPresenter> chatPresenterMembersInjector,
      Provider<ChatContract.View> viewProvider) {
    return new ChatPresenter_Factory(chatPresenterMembersInjector, viewProvider);
  }
}
