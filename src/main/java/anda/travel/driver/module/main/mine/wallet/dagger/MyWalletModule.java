/*
 * Hands Dagger the MyWalletContract.View given to its constructor, so the wallet presenter is
 * wired to that same view instance.
 */
package anda.travel.driver.module.main.mine.wallet.dagger;

import anda.travel.driver.module.main.mine.wallet.MyWalletContract;

import dagger.Provides;

@dagger.Module
public class MyWalletModule {

    private final MyWalletContract.View view;

    public MyWalletModule(MyWalletContract.View view) {
        this.view = view;
    }

    @Provides
    public MyWalletContract.View provideMyWalletContractView() {
        return view;
    }
}
