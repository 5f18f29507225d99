/*
 * Keeps the view given to its constructor and returns that same object whenever a component asks
 * for a HelpCenterContract.View.
 */
package anda.travel.driver.module.main.mine.help.dagger;

import anda.travel.driver.module.main.mine.help.HelpCenterContract;

import dagger.Provides;

@dagger.Module
public class HelpCenterModule {

    private final HelpCenterContract.View view;

    public HelpCenterModule(HelpCenterContract.View view) {
        this.view = view;
    }

    @Provides
    public HelpCenterContract.View provideHelpCenterContractView() {
        return view;
    }
}
