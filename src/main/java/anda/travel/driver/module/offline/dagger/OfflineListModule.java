/*
 * Keeps the view passed to its constructor and offers it as the OfflineListContract.View binding,
 * the same instance on every request.
 */
package anda.travel.driver.module.offline.dagger;

import anda.travel.driver.module.offline.OfflineListContract;

import dagger.Provides;

@dagger.Module
public class OfflineListModule {

    private final OfflineListContract.View view;

    public OfflineListModule(OfflineListContract.View view) {
        this.view = view;
    }

    @Provides
    public OfflineListContract.View provideOfflineListContractView() {
        return view;
    }
}
