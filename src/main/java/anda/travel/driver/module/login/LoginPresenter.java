/*
 * Validates a phone-and-password login, sends it through the user repository, and either opens the
 * first-login screen or reports success to the view, saving the phone in both cases. It also
 * checks for upgrades, loads the system config until one load succeeds, and resets navigation and
 * duty state when initState runs. initState registers this presenter with EventBus so onUIEvent
 * and onUserEvent can show or hide loading, and release unregisters it and cancels any pending
 * config request, so the two calls must be paired.
 */
package anda.travel.driver.module.login;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.config.LoginStatus;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.entity.AnalyzeDutyTime;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.entity.SysConfigEntity;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.account.firstlogin.FirstLoginActivity;
import anda.travel.driver.event.UIEvent;
import anda.travel.driver.event.UserEvent;
import anda.travel.driver.util.DeviceUtil;
import anda.travel.network.RequestError;
import anda.travel.network.RequestParams;
import anda.travel.utils.RegUtil;
import anda.travel.utils.RxUtil;

import android.text.TextUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * 登录页面的逻辑实现类
 */
public class LoginPresenter extends BasePresenter implements LoginContract.Presenter {

    private LoginContract.View view;
    private UserRepository userRepository;
    private DispatchRepository dispatchRepository;
    private DutyRepository dutyRepository;

    @Inject
    public LoginPresenter(LoginContract.View view,
                          UserRepository userRepository,
                          DispatchRepository dispatchRepository,
                          DutyRepository dutyRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.dispatchRepository = dispatchRepository;
        this.dutyRepository = dutyRepository;
    }

    @Override
    public void loginWithPassword(String phoneText, String pwdText, boolean agree) {

        // Checks run in order and only the first failure is shown; for example, an empty phone
        // with agree false shows only login_empty_phone, and the request is sent only when every
        // check passes.
        if (TextUtils.isEmpty(phoneText)) {
            view.showError(R.string.login_empty_phone);
        } else if (!RegUtil.isMobileNumber(phoneText)) {
            view.showError(R.string.login_error_phone);
        } else if (TextUtils.isEmpty(pwdText)) {
            view.showError(R.string.login_empty_pwd);
        } else if (!agree) {
            view.showError(R.string.login_not_agree);
        } else {

            // The parameters start from device data built from the view's context, and the mobile
            // and password are then added to them.
            RequestParams.Builder builder = DeviceUtil.newRequestParamsBuilder(view.getContext());

            builder.putParam("mobile", phoneText);
            builder.putParam("password", pwdText);

            // Results arrive on the main thread, so the handlers can touch the view; loading is
            // shown on subscribe and reset after either success or error.
            userRepository.reqLogin(builder.build())
                    .compose(RxUtil.ioToMainTransformer())
                    .doOnSubscribe(() -> showProgress())
                    .doAfterTerminate(() -> hideProgress())
                    .subscribe(driverEntity -> handleLoginResult(phoneText, driverEntity),
                            throwable -> handleLoginError(throwable));
        }
    }

    private void showProgress() {
        view.setLoadingVisible(true);
    }

    private void hideProgress() {
        view.resetLoading();
    }

    /**
     * 处理登录结果
     */
    private void handleLoginResult(String phoneText, DriverEntity driver) {
        // A first login stores the driver as a temporary entity in the repository and starts the
        // first-login screen instead of calling loginSuccess.
        if (driver.isFirst == LoginStatus.IS_FIRST) {
            userRepository.setTempDriverEntity(driver);
            FirstLoginActivity.start(view.getContext());
        } else {
            // The button is enabled only when substitute is non-null and equals 2; a null
            // substitute or a value of 1 disables it.
            view.setLoginButtonEnabled(driver != null && driver.substitute != null && driver.substitute.intValue() == 2);
            view.loginSuccess();
        }
        // The phone number is saved in both branches. savePhone only stores it as the
        // account.
        savePhone(phoneText);
    }

    /**
     * 网络请求错误统一处理
     */
    private void handleLoginError(Throwable throwable) {
        // Only a RequestError with return code 20001 takes this path. Its message goes into the
        // phone field and the generic network error is skipped. Every other throwable falls
        // through to showNetworkError.
        if (throwable instanceof RequestError) {
            RequestError requestError = (RequestError) throwable;
            if (requestError.getReturnCode() == 20001) {
                view.setPhoneText(requestError.getMsg());
                return;
            }
        }
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void savePhone(String mobile) {
        // 存储手机号码
        userRepository.saveAccount(mobile);
    }

    @Override
    public String getSavedPhone() {
        return userRepository.getAccount();
    }

    @Override
    public void checkUpgrade(String versionCode) {
        // The subscription is kept in the inherited subscriptions collection, and a failure only
        // prints its stack trace, so the view shows nothing.
        subscriptions.add(userRepository.getUpgradeInfo(versionCode)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(upgradeEntity -> showUpgradeDialog(upgradeEntity),
                        throwable -> throwable.printStackTrace()));
    }

    /**
     * 显示提示升级dialog
     *
     * @param upgrade 升级模型
     */
    private void showUpgradeDialog(UpgradeEntity upgrade) {
        view.showUpgradeDialog(upgrade);
    }

    public void initState() {
        // Without this registration the two @Subscribe handlers below receive no events; release
        // undoes it.
        EventBus.getDefault().register(this);// 注册event事件

        dispatchRepository.destroyNavi();

        // The duty time is replaced with a record built from false, the current time and 0L, and
        // the duty log is updated with true and 0.
        dutyRepository.updateDutyTime(new AnalyzeDutyTime(false, System.currentTimeMillis(), 0L));
        dutyRepository.updateDutyLog(true, 0);
    }

    // system config

    public void loadSysConfigIfNeeded() {
        // The flag is set only on success, so after a failed load the next call tries again.
        if (!sysConfigLoaded) {
            fetchSysConfig();
        }
    }

    boolean sysConfigLoaded;
    Subscription sysConfigSubscription;

    private void fetchSysConfig() {
        // Cancelling first keeps at most one config request in flight, and a repeat call replaces
        // the earlier one.
        cancelSysConfigRequest();
        sysConfigSubscription = userRepository.sysConfig()
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(result -> {
                    onSysConfigLoaded(result);
                }, error -> {
                    onSysConfigError(error);
                });
    }

    private void onSysConfigLoaded(SysConfigEntity result) {
        sysConfigLoaded = true;
        // The result is not kept here; only the loaded flag records that it arrived.
        cancelSysConfigRequest();
    }

    private void onSysConfigError(Throwable error) {
        cancelSysConfigRequest();
    }

    /**
     * Once the field is null, later calls do nothing, so this can run from success, error and
     * release alike.
     */
    private void cancelSysConfigRequest() {
        if (sysConfigSubscription != null) {
            sysConfigSubscription.unsubscribe();
            sysConfigSubscription = null;
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // This stops a pending config callback from reaching the view after release.
        cancelSysConfigRequest();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UIEvent event) {
        // Only type 1 is handled, and every other UIEvent type is ignored.
        switch (event.type) {
            case 1:
                view.showLoading();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        // Only type 4 hides loading, and other UserEvent types are ignored.
        switch (event.type) {
            case 4:
                view.hideLoading();
                break;
        }
    }
}
