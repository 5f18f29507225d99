/*
 * Holds the fragment's view given at construction and offers it as the
 * OfflineDownloadContract.View binding, so whatever asks for the view gets that same instance.
 */
package anda.travel.driver.module.offline.dagger;

import anda.travel.driver.module.offline.OfflineDownloadContract;

import dagger.Provides;

@dagger.Module
public class OfflineDownloadModule {

    private final OfflineDownloadContract.View view;

    public OfflineDownloadModule(OfflineDownloadContract.View view) {
        this.view = view;
    }

    @Provides
    public OfflineDownloadContract.View provideOfflineDownloadContractView() {
        return view;
    }
}
