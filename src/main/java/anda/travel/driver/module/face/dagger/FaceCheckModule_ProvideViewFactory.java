/*
 * Factory that returns FaceCheckModule's view on every get(). A null from provideView throws
 * NullPointerException with the message below instead of being injected.
 */
package anda.travel.driver.module.face.dagger;

import anda.travel.driver.module.face.FaceCheckContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FaceCheckModule_ProvideViewFactory implements Factory<FaceCheckContract.View> {
  private final FaceCheckModule module;

  public FaceCheckModule_ProvideViewFactory(FaceCheckModule module) {
    // This runs only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public FaceCheckContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FaceCheckContract.View> create(FaceCheckModule module) {
    return new FaceCheckModule_ProvideViewFactory(module);
  }
}
