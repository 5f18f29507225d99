package anda.travel.driver.module.qrcode.pay.dagger;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.qrcode.pay.QrcodePayActivity;

import dagger.Component;

@FragmentScrop
@Component(
    modules = QrcodePayModule.class,
    dependencies = AppComponent.class)
public interface QrcodePayComponent {
    void inject(QrcodePayActivity activity);
}
