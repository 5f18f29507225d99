/*
 * Exposes RulesActivityModule's view as a Dagger Factory. Every get() returns the single instance
 * held by the module.
 */
package anda.travel.driver.module.main.mine.wallet.rules.dagger;

import anda.travel.driver.module.main.mine.wallet.rules.RulesContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RulesActivityModule_ProvideRulesActivityContractViewFactory implements Factory<RulesContract.View> {
  private final RulesActivityModule module;

  public RulesActivityModule_ProvideRulesActivityContractViewFactory(RulesActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RulesContract.View get() {
    // If the module was built with a null view, the call fails here with a NullPointerException
    // instead of handing null to RulesPresenter.
    return Preconditions.checkNotNull(
        module.provideRulesActivityContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RulesContract.View> create(RulesActivityModule module) {
    return new RulesActivityModule_ProvideRulesActivityContractViewFactory(module);
  }
}
