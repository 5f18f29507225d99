/*
 * The Dagger members injector for Application: it holds the SP provider, and injectMembers sets
 * the instance's mSP field from it. DaggerAppComponent creates it and calls it from
 * inject(Application).
 */
package anda.travel.driver.common;

import anda.travel.utils.SP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Application_MembersInjector implements MembersInjector<Application> {
  private final Provider<SP> mSPProvider;

  public Application_MembersInjector(Provider<SP> mSPProvider) {
    assert mSPProvider != null;
    this.mSPProvider = mSPProvider;
  }

  public static MembersInjector<Application> create(Provider<SP> mSPProvider) {
    return new Application_MembersInjector(mSPProvider);
  }

  @Override
  public void injectMembers(Application instance) {
    // A null instance fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // mSP must not be private, or this write from another class would not compile.
    instance.mSP = mSPProvider.get();
  }
}
