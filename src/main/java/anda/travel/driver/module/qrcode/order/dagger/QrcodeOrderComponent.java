/*
 * Component contract for the QR code order screen: it takes the view from QrcodeOrderModule and
 * repositories from AppComponent, then fills the activity's injected fields.
 */
package anda.travel.driver.module.qrcode.order.dagger;

import anda.travel.annotation.FragmentScope;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.qrcode.order.QrcodeOrderActivity;

import dagger.Component;

@FragmentScope
@Component(
    modules = QrcodeOrderModule.class,
    dependencies = AppComponent.class)
public interface QrcodeOrderComponent {
    void inject(QrcodeOrderActivity activity);
}
