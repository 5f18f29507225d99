/*
 * Sets the offline list fragment's presenter field from a provider. A component calls
 * injectMembers once the fragment exists.
 */
package anda.travel.driver.module.offline;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineListFragment_MembersInjector implements MembersInjector<OfflineListFragment> {
  private final Provider<OfflineListPresenter> presenterProvider;

  public OfflineListFragment_MembersInjector(Provider<OfflineListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OfflineListFragment> create(Provider<OfflineListPresenter> presenterProvider) {
    return new OfflineListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OfflineListFragment instance) {
    // Null is rejected with an explicit NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so a second injection replaces the presenter whenever the
    // provider builds fresh instances.
    instance.presenter = presenterProvider.get();
  }
}
