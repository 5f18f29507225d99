/*
 * Sets a DebugMessageFragment's messageRepository from a provider each time injectMembers runs,
 * and create wraps the constructor. The provider is asked again on every call, so whether
 * fragments share one repository depends on how the provider is scoped.
 */
package anda.travel.driver.module.main.debug;

import anda.travel.driver.data.message.MessageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugMessageFragment_MembersInjector implements MembersInjector<DebugMessageFragment> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  public DebugMessageFragment_MembersInjector(Provider<MessageRepository> messageRepositoryProvider) {
    assert messageRepositoryProvider != null;
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  public static MembersInjector<DebugMessageFragment> create(Provider<MessageRepository> messageRepositoryProvider) {
    return new DebugMessageFragment_MembersInjector(messageRepositoryProvider);
  }

  @Override
  public void injectMembers(DebugMessageFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.messageRepository = messageRepositoryProvider.get();
  }
}
