/*
 * Component contract for the QR pay screen: it combines QrcodePayModule's view with AppComponent's
 * repositories to fill the activity.
 */
package anda.travel.driver.module.qrcode.pay.dagger;

import anda.travel.annotation.FragmentScope;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.qrcode.pay.QrcodePayActivity;

import dagger.Component;

@FragmentScope
@Component(
    modules = QrcodePayModule.class,
    dependencies = AppComponent.class)
public interface QrcodePayComponent {
    void inject(QrcodePayActivity activity);
}
