/*
 * Builds UserLocalSource instances for Dagger from one SP provider, which is asked for its value
 * on each get call rather than at construction.
 */
package anda.travel.driver.data.user.local;

import anda.travel.utils.SP;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLocalSource_Factory implements Factory<UserLocalSource> {
  private final Provider<SP> spProvider;

  public UserLocalSource_Factory(Provider<SP> spProvider) {  
    // Enforced only when assertions are enabled.
    assert spProvider != null;
    this.spProvider = spProvider;
  }

  @Override
  public UserLocalSource get() {  
    return new UserLocalSource(spProvider.get());
  }

  public static Factory<UserLocalSource> create(Provider<SP> spProvider) {  
    return new UserLocalSource_Factory(spProvider);
  }
}
