/*
 * Exposes MyWalletModule's view as a Dagger Factory. Every get() returns the one instance stored
 * in the module.
 */
package anda.travel.driver.module.main.mine.wallet.dagger;

import anda.travel.driver.module.main.mine.wallet.MyWalletContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyWalletModule_ProvideMyWalletContractViewFactory implements Factory<MyWalletContract.View> {
  private final MyWalletModule module;

  public MyWalletModule_ProvideMyWalletContractViewFactory(MyWalletModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MyWalletContract.View get() {
    // If the module holds a null view, the call fails here with a NullPointerException instead of
    // passing null on to MyWalletPresenter.
    return Preconditions.checkNotNull(
        module.provideMyWalletContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyWalletContract.View> create(MyWalletModule module) {
    return new MyWalletModule_ProvideMyWalletContractViewFactory(module);
  }
}
