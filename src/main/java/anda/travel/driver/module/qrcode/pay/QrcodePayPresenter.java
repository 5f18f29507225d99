/*
 * Builds the payment URL for one order by filling a configured template with the token and order
 * uuid, then hands it straight to the view to draw.
 */
package anda.travel.driver.module.qrcode.pay;

import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.util.SysConfigUtils;
import anda.travel.network.RetrofitRequestTool;
import anda.travel.utils.SP;

import javax.inject.Inject;

public class QrcodePayPresenter extends BasePresenter implements QrcodePayContract.Presenter {

    private QrcodePayContract.View view;
    private UserRepository userRepository;

    @Inject
    public QrcodePayPresenter(QrcodePayContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public void loadQrcode(String orderUuid) {
        // the configured URL holds "XXXX" for the token and "AAAA" for the order uuid
        String url = SysConfigUtils.getInstance().getQrcodePayUrl();
        // replace swaps every occurrence, e.g. "pay?t=XXXX&o=AAAA" with token tk and uuid 42
        // becomes "pay?t=tk&o=42".
        url = url.replace("XXXX", RetrofitRequestTool.getToken(SP.getInstance(view.getContext())));
        url = url.replace("AAAA", orderUuid);

        view.showQrcode(url);
    }
}
