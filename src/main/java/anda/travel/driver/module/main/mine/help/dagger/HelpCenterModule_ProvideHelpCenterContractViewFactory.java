/*
 * Asks a HelpCenterModule for its view each time get() is called.
 */
package anda.travel.driver.module.main.mine.help.dagger;

import anda.travel.driver.module.main.mine.help.HelpCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelpCenterModule_ProvideHelpCenterContractViewFactory implements Factory<HelpCenterContract.View> {
  private final HelpCenterModule module;

  public HelpCenterModule_ProvideHelpCenterContractViewFactory(HelpCenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HelpCenterContract.View get() {
    // A module built with a null view fails here with a NullPointerException and this message,
    // before any presenter receives the view.
    return Preconditions.checkNotNull(
        module.provideHelpCenterContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HelpCenterContract.View> create(HelpCenterModule module) {
    return new HelpCenterModule_ProvideHelpCenterContractViewFactory(module);
  }
}
