/*
 * Hands Dagger the SelectBankContract.View given to its constructor, so SelectBankPresenter talks
 * to exactly that view instance.
 */
package anda.travel.driver.module.main.mine.wallet.selectbank.dagger;

import anda.travel.driver.module.main.mine.wallet.selectbank.SelectBankContract;

import dagger.Provides;

@dagger.Module
public class SelectBankModule {

    private final SelectBankContract.View view;

    public SelectBankModule(SelectBankContract.View view) {
        this.view = view;
    }

    @Provides
    public SelectBankContract.View provideView() {
        return view;
    }
}
