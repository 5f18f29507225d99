/*
 * Runs a verification-code screen: it asks the repository to send a code to a mobile number,
 * checks an entered code, or submits mobile, code and ID card number together as a login check.
 * Each request goes through RxUtil's io-to-main transformer. It shows the view's loading indicator
 * on subscribe and hides it on terminate, and it is added to the inherited subscriptions. A
 * successful send starts a 60-second resend countdown, driven by a main-thread Handler that
 * reposts one Runnable each second. Errors go to the shared showNetworkError helper, and some also
 * clear the code input.
 */
package anda.travel.driver.module.account.code;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.config.CodeType;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.util.DeviceUtil;
import anda.travel.network.RequestError;
import anda.travel.network.RequestParams;
import anda.travel.utils.RxUtil;

import android.os.Handler;

import javax.inject.Inject;

public class CodePresenter extends BasePresenter implements CodeContract.Presenter {

    CodeContract.View view;

    UserRepository repository;

    private static final int countdownSeconds = 60;

    private int remainingSeconds;

    //倒计时
    private Handler handler = new Handler();
    /**
     * Each tick removes any queued copy of itself before decrementing, so only one tick is pending
     * at a time. It reposts while the count is above zero, so the view sees 59 down to 0 and then
     * the chain stops.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(countdownTask);
            remainingSeconds--;
            //更新剩余短信等待时间
            view.showResendCountdown(remainingSeconds);
            if (remainingSeconds > 0) {
                handler.postDelayed(countdownTask, 1000);
            }
        }
    };

    /**
     * Removes the queued tick; without it the Handler keeps calling the view once a second until
     * the count reaches zero.
     */
    public void cancelCountdown() {
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
        }
    }

    @Inject
    public CodePresenter(CodeContract.View view, UserRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void sendCode(String mobile) {
        subscriptions.add(repository.sendCode(mobile)
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(this::onSendCodeStart)
                .doOnTerminate(this::onSendCodeFinish)
                .subscribe(this::startCountdown, this::handleSendCodeError));
    }

    void onSendCodeStart() {
        view.showLoadingView(true);
    }

    void onSendCodeFinish() {
        view.hideLoadingView();
    }

    /**
     * The result string is ignored. Removing earlier callbacks first means a second send restarts
     * the count at 60, instead of leaving two tick chains that would each decrement once a second.
     */
    private void startCountdown(String result) {
        view.showNotice();
        //开启倒计时
        handler.removeCallbacks(countdownTask);
        remainingSeconds = countdownSeconds;
        view.showResendCountdown(remainingSeconds);
        handler.postDelayed(countdownTask, 1000);
    }

    void handleSendCodeError(Throwable error) {
        showNetworkError(error, R.string.network_error, view, repository);
    }

    @Override
    public void verifyCode(String mobile, String code) {
        subscriptions.add(repository.verifyCode(mobile, code)
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(this::onVerifyStart)
                .doOnTerminate(this::onVerifyFinish)
                .subscribe(result -> onVerifySuccess(code, result), this::handleVerifyError));
    }

    void onVerifyStart() {
        view.showLoadingView(true);
    }

    void onVerifyFinish() {
        view.hideLoadingView();
    }

    void onVerifySuccess(String code, String result) {
        view.onVerifySuccess(code);
    }

    /**
     * The network error is always shown. The code field is cleared only when a RequestError's
     * message contains the Chinese word for verification code, so other failures keep what the
     * user typed.
     */
    private void handleVerifyError(Throwable error) {
        showNetworkError(error, R.string.network_error, view, repository);
        if (error instanceof RequestError) {
            RequestError requestError = (RequestError) error;
            if (requestError.getMessage() != null && requestError.getMessage().contains("验证码")) {
                view.clearCodeInput();
            }
        }
    }


    @Override
    public void checkAndLogin(String mobile, String identifyCode, String idCard) {
        final RequestParams.Builder builder = DeviceUtil.newRequestParamsBuilder(view.getActivityContext());
        builder.putParam("mobile", mobile);
        builder.putParam("identifyCode", identifyCode);
        builder.putParam("idcard", idCard);
        // The login request always carries the MODIFY code type.
        builder.putParam("type", CodeType.MODIFY.getType());
        subscriptions.add(repository.checkAndLogin(builder.build())
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(this::onLoginStart)
                .doOnTerminate(this::onLoginFinish)
                .subscribe(
                        driver -> onLoginSuccess(identifyCode, driver),
                        this::handleLoginError));
    }

    void onLoginStart() {
        view.showLoadingView(true);
    }

    void onLoginFinish() {
        view.hideLoadingView();
    }

    /**
     * The returned driver entity is unused; success is reported the same way as plain
     * verification, by passing the entered code to the view.
     */
    private void onLoginSuccess(String identifyCode, DriverEntity entity) {
        view.onVerifySuccess(identifyCode);
    }

    /**
     * Unlike verification errors, every login failure clears the code input before the error is
     * shown.
     */
    private void handleLoginError(Throwable error) {
        view.clearCodeInput();
        showNetworkError(error, R.string.network_error, view, repository);
    }
}
