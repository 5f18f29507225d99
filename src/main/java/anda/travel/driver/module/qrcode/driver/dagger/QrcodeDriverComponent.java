/*
 * Declares the injector for QrcodeDriverActivity. It joins QrcodeDriverModule bindings with those
 * AppComponent exposes, under the FragmentScope annotation.
 */
package anda.travel.driver.module.qrcode.driver.dagger;

import anda.travel.annotation.FragmentScope;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.qrcode.driver.QrcodeDriverActivity;

import dagger.Component;

@FragmentScope
@Component(modules = QrcodeDriverModule.class, dependencies = AppComponent.class)
public interface QrcodeDriverComponent {
    void inject(QrcodeDriverActivity activity);
}
