/*
 * Builds a MessageRepository for Dagger by pulling a UserRepository from its provider. Each get()
 * makes a new MessageRepository, so any sharing of one instance is up to the provider or an outer
 * scope.
 */
package anda.travel.driver.data.message;

import anda.travel.driver.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageRepository_Factory implements Factory<MessageRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  public MessageRepository_Factory(Provider<UserRepository> userRepositoryProvider) {
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MessageRepository get() {
    // The provider is asked on each call, so the repository gets whatever instance the provider's
    // scope returns at that moment.
    return new MessageRepository(userRepositoryProvider.get());
  }

  public static Factory<MessageRepository> create(Provider<UserRepository> userRepositoryProvider) {
    return new MessageRepository_Factory(userRepositoryProvider);
  }
}
