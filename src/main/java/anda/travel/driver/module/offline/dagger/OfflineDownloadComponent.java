/*
 * Injects the @Inject members of an OfflineDownloadFragment, taking the view binding from
 * OfflineDownloadModule and every other binding from the methods AppComponent exposes.
 */
package anda.travel.driver.module.offline.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.offline.OfflineDownloadFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = OfflineDownloadModule.class)
public interface OfflineDownloadComponent {

    void inject(OfflineDownloadFragment offlineDownloadFragment);
}
