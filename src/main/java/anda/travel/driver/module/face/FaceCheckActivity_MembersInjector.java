/*
 * Injects a FaceCheckActivity's presenter from the Provider given to create or the constructor. It
 * asks the Provider on every injectMembers call and throws NullPointerException for a null
 * activity.
 */
package anda.travel.driver.module.face;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaceCheckActivity_MembersInjector implements MembersInjector<FaceCheckActivity> {
  private final Provider<FaceCheckPresenter> presenterProvider;

  public FaceCheckActivity_MembersInjector(Provider<FaceCheckPresenter> presenterProvider) {
    // This holds only with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FaceCheckActivity> create(Provider<FaceCheckPresenter> presenterProvider) {
    return new FaceCheckActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FaceCheckActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
