/*
 * Holds the view given at construction and returns it wherever QrcodeDriverContract.View is
 * needed, such as the presenter factory.
 */
package anda.travel.driver.module.qrcode.driver.dagger;

import anda.travel.driver.module.qrcode.driver.QrcodeDriverContract;

import dagger.Module;
import dagger.Provides;

@Module
public class QrcodeDriverModule {
    private QrcodeDriverContract.View view;

    public QrcodeDriverModule(QrcodeDriverContract.View view) {
        this.view = view;
    }

    @Provides
    QrcodeDriverContract.View provideView() {
        return view;
    }

}
