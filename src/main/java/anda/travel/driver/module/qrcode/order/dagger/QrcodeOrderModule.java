/*
 * Holds the view that the activity passes in, so the presenter can receive it through injection.
 */
package anda.travel.driver.module.qrcode.order.dagger;

import anda.travel.driver.module.qrcode.order.QrcodeOrderContract;

import dagger.Module;
import dagger.Provides;

@Module
public class QrcodeOrderModule {
    private QrcodeOrderContract.View view;

    /**
     * A null view is accepted here and only fails when the provider checks it.
     */
    public QrcodeOrderModule(QrcodeOrderContract.View view) {
        this.view = view;
    }

    @Provides
    QrcodeOrderContract.View provideView() {
        return view;
    }
}
