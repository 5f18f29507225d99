/*
 * Keeps the view a caller hands in and offers that same object for injection, so the presenter
 * built by the component talks back to it.
 */
package anda.travel.driver.module.main.mine.dagger;

import anda.travel.driver.module.main.mine.MineContract;

import dagger.Provides;

@dagger.Module
public class MineModule {

    private final MineContract.View view;

    public MineModule(MineContract.View view) {
        this.view = view;
    }

    @Provides
    public MineContract.View provideMineContractView() {
        return view;
    }
}
