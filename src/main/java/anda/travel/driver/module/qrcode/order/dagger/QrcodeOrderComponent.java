package anda.travel.driver.module.qrcode.order.dagger;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.qrcode.order.QrcodeOrderActivity;

import dagger.Component;

@FragmentScrop
@Component(
    modules = QrcodeOrderModule.class,
    dependencies = AppComponent.class)
public interface QrcodeOrderComponent {
    void inject(QrcodeOrderActivity activity);
}
