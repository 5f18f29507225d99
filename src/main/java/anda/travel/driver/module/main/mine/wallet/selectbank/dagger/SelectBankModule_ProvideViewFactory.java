/*
 * Exposes SelectBankModule's view as a Dagger Factory. Every get() returns the one instance stored
 * in the module.
 */
package anda.travel.driver.module.main.mine.wallet.selectbank.dagger;

import anda.travel.driver.module.main.mine.wallet.selectbank.SelectBankContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectBankModule_ProvideViewFactory implements Factory<SelectBankContract.View> {
  private final SelectBankModule module;

  public SelectBankModule_ProvideViewFactory(SelectBankModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SelectBankContract.View get() {
    // If the module was built with a null view, the call fails here with a NullPointerException
    // instead of handing null to SelectBankPresenter.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectBankContract.View> create(SelectBankModule module) {
    return new SelectBankModule_ProvideViewFactory(module);
  }
}
