/*
 * Keeps the view passed in when the screen builds its component and returns that same instance
 * wherever WithdrawalContract.View is requested.
 */
package anda.travel.driver.module.main.mine.wallet.withdrawal.dagger;

import anda.travel.driver.module.main.mine.wallet.withdrawal.WithdrawalContract;

import dagger.Provides;

@dagger.Module
public class WithdrawalModule {

    private final WithdrawalContract.View view;

    public WithdrawalModule(WithdrawalContract.View view) {
        this.view = view;
    }

    @Provides
    public WithdrawalContract.View provideWithdrawalContractView() {
        return view;
    }
}
