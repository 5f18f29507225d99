/*
 * Hands Dagger the BillContract.View given to its constructor, so the presenter is wired to that
 * same view instance.
 */
package anda.travel.driver.module.main.mine.wallet.bill.dagger;

import anda.travel.driver.module.main.mine.wallet.bill.BillContract;

import dagger.Provides;

@dagger.Module
public class BillModule {

    private final BillContract.View view;

    public BillModule(BillContract.View view) {
        this.view = view;
    }

    @Provides
    public BillContract.View provideBillContractView() {
        return view;
    }
}
