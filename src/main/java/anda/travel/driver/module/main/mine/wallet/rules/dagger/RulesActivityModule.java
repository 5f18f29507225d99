/*
 * Hands Dagger the RulesContract.View given to its constructor, so RulesPresenter is wired to
 * exactly that view instance.
 */
package anda.travel.driver.module.main.mine.wallet.rules.dagger;

import anda.travel.driver.module.main.mine.wallet.rules.RulesContract;

import dagger.Provides;

@dagger.Module
public class RulesActivityModule {

    private final RulesContract.View view;

    public RulesActivityModule(RulesContract.View view) {
        this.view = view;
    }

    @Provides
    public RulesContract.View provideRulesActivityContractView() {
        return view;
    }
}
