/*
 * Sets ChatFragment's presenter field from a provider. injectMembers rejects a null instance and
 * pulls one presenter per call; injectPresenter does the same without the null check.
 */
package anda.travel.driver.module.order.ongoing.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<ChatPresenter> presenterProvider;

  public ChatFragment_MembersInjector(Provider<ChatPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled, so otherwise a null provider first shows
    // up as a NullPointerException at injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatFragment> create(Provider<ChatPresenter> presenterProvider) {
    return new ChatFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so with the unscoped presenter factory every injection
    // gets its own presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ChatFragment instance, Provider<ChatPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
