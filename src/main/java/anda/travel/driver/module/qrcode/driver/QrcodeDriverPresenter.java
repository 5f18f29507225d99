/*
 * Supplies data to the driver QR screen and reacts to scan events. start registers with EventBus,
 * then loads the stored default type synchronously before requesting the business list, so the
 * view has its preset when the list arrives. stop must be called to unregister. loadQrcode builds
 * the URL based on the locally stored driver's isQrcode flag and saves that flag in qrcodeType,
 * which the view reads to decide whether saving is allowed. The list request runs on an io thread,
 * delivers on main, and is added to the BasePresenter subscriptions.
 */
package anda.travel.driver.module.qrcode.driver;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.BusinessEntity;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.QrcodeEvent;
import anda.travel.driver.module.vo.AddressVO;
import anda.travel.driver.util.SysConfigUtils;
import anda.travel.network.RetrofitRequestTool;
import anda.travel.utils.RxUtil;
import anda.travel.utils.SP;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QrcodeDriverPresenter extends BasePresenter implements QrcodeDriverContract.Presenter {

    private QrcodeDriverContract.View view;
    private UserRepository userRepository;
    /**
     * Holds 0 until loadQrcode runs. After that, 1 means a driver-uuid QR code and any other value
     * means a token QR code.
     */
    private int qrcodeType;

    public int getQrcodeType() {
        return qrcodeType;
    }

    public void setQrcodeType(int qrcodeType) {
        this.qrcodeType = qrcodeType;
    }

    @Inject
    public QrcodeDriverPresenter(QrcodeDriverContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public void start() {
        // Registering here without a later stop leaves this presenter, and through it the view,
        // held by EventBus.
        EventBus.getDefault().register(this);

        loadTypeDef();
        loadBusinessList();
    }

    /**
     * Called from the activity's onDestroy to pair with start.
     */
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches views. Type 1 shows the loading layout. Type 2
     * needs data as the passenger's uuid (a String) and second as an AddressVO. Other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQrcodeEvent(QrcodeEvent event) {
        switch (event.type) {
            case QrcodeEvent.TYPE_1: {
                view.showLoading();
            }
            break;
            case QrcodeEvent.TYPE_2: {
                // An event without data is ignored. second is cast without a check and may be
                // null.
                if (event.data != null) {
                    String passengerUuid = (String) event.data;
                    AddressVO fromAddress = (AddressVO) event.second;
                    view.navigateToOrder(passengerUuid, fromAddress);
                }
            }
            break;
        }
    }

    @Override
    public void loadQrcode() {
        DriverEntity driverInfo = userRepository.getUserInfoFromLocal();
        setQrcodeType(driverInfo.isQrcode);
        //生成二维码
        if (driverInfo.isQrcode == 1) {
            // The driver uuid is appended directly to the configured base URL, for example base +
            // uuid.
            String url = SysConfigUtils.getInstance().getDriverQrcodeUrl() + userRepository.getUserUuid();
            view.showQrcode(url);
        } else {
            // String.replace swaps every "XXXX" in the configured URL for the token read from SP.
            String url = SysConfigUtils.getInstance().getTokenQrcodeUrl()
                    .replace("XXXX", RetrofitRequestTool.getToken(SP.getInstance(view.getContext())));
            view.showQrcode(url);
        }
    }

    @Override
    public void loadBusinessList() {
        subscriptions.add(userRepository
                .getDriBusiList(new HashMap<>())
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(data -> showBusinessList(data), error -> {
                    showError(error);
                }));
    }

    /**
     * A raw List is passed through unchecked, so the elements are treated as BusinessEntity only
     * in the view.
     */
    private void showBusinessList(List data) {
        view.showBusinessList(data);
    }

    private void showError(Throwable e) {
        showNetworkError(e, R.string.network_error, view, userRepository);
    }

    @Override
    public void loadTypeDef() {
        BusinessEntity typeDef = userRepository.getTypeDef();
        view.setPresetBusiness(typeDef);
    }

    @Override
    public void setSelectedBusiness(BusinessEntity business) {
        // Saved through the repository and read back by loadTypeDef the next time start runs.
        userRepository.setTypeDef(business);
    }

}
