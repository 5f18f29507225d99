/*
 * Fills MessageActivity's presenter field from a provider when a component injects the activity; a
 * null activity is rejected before the provider is asked.
 */
package anda.travel.driver.module.main.mine.message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  private final Provider<MessagePresenter> presenterProvider;

  public MessageActivity_MembersInjector(Provider<MessagePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageActivity> create(Provider<MessagePresenter> presenterProvider) {
    return new MessageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DaggerMessageComponent passes in MessagePresenter_Factory, which builds a new presenter on
    // every call.
    instance.presenter = presenterProvider.get();
  }
}
