/*
 * Holds the view that the activity passes in and provides it so the presenter can be constructed
 * with it.
 */
package anda.travel.driver.module.qrcode.pay.dagger;

import anda.travel.driver.module.qrcode.pay.QrcodePayContract;

import dagger.Module;
import dagger.Provides;

@Module
public class QrcodePayModule {
    private QrcodePayContract.View view;

    public QrcodePayModule(QrcodePayContract.View view) {
        this.view = view;
    }

    @Provides
    QrcodePayContract.View provideView() {
        return view;
    }
}
