/*
 * Turns WithdrawalModule's provides method into a Provider the component can chain. Each get()
 * asks the module again and returns the single view it holds.
 */
package anda.travel.driver.module.main.mine.wallet.withdrawal.dagger;

import anda.travel.driver.module.main.mine.wallet.withdrawal.WithdrawalContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawalModule_ProvideWithdrawalContractViewFactory implements Factory<WithdrawalContract.View> {
  private final WithdrawalModule module;

  public WithdrawalModule_ProvideWithdrawalContractViewFactory(WithdrawalModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WithdrawalContract.View get() {
    // Throws a NullPointerException if the module was built with a null view, because this binding
    // is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideWithdrawalContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawalContract.View> create(WithdrawalModule module) {
    return new WithdrawalModule_ProvideWithdrawalContractViewFactory(module);
  }
}
