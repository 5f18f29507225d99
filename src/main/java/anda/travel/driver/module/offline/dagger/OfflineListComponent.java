/*
 * Injects the @Inject members of an OfflineListFragment, with the view binding from
 * OfflineListModule and other bindings from AppComponent's exposed methods.
 */
package anda.travel.driver.module.offline.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.offline.OfflineListFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = OfflineListModule.class)
public interface OfflineListComponent {

    void inject(OfflineListFragment offlineListFragment);
}
