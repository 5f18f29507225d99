/*
 * Validates the phone number and ID card entered on the identity screen before asking the
 * repository to verify them. Checks run in a fixed order, and the first failure shows its own
 * toast and stops. Only input that passes every check reaches the network call. A successful call
 * moves the view on to the code screen, and a failure goes to the shared network-error handling.
 */
package anda.travel.driver.module.account.identity;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.RegUtil;
import anda.travel.utils.RxUtil;

import android.text.TextUtils;

import javax.inject.Inject;

import rx.functions.Action0;
import rx.functions.Action1;

public class IdentifyPresenter extends BasePresenter implements IdentifyContract.Presenter {

    UserRepository userRepository;

    IdentifyContract.View view;

    @Inject
    public IdentifyPresenter(UserRepository userRepository, IdentifyContract
            .View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    /**
     * Worked example: "13800000000" with a 15-character ID passes the phone checks but fails the
     * length rule, which allows only 7 or 18 characters.
     */
    @Override
    public void submit(final String phone, final String idCard) {
        if (TextUtils.isEmpty(phone)) {
            view.toast(R.string.login_empty_phone);
            return;
        }
        if (!RegUtil.isMobileNumber(phone)) {
            view.toast(R.string.login_error_phone);
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            view.toast(R.string.empty_id_card);
            return;
        }
        if (idCard.length() != 7 && idCard.length() != 18) {
            view.toast(R.string.error_id_card);
            return;
        }
        // The subscription goes into the inherited subscriptions collection so it is tracked with
        // this presenter. Loading is shown on subscribe and hidden after the stream ends, whether
        // it succeeds or fails.
        subscriptions.add(userRepository
                .validate(phone, idCard)
                .compose(RxUtil.<String>ioToMainTransformer())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                }).doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        hideLoading();
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        onValidated(phone, idCard, result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }
                }));
    }

    void showLoading() {
        view.showLoadingView(true);
    }

    void hideLoading() {
        view.hideLoadingView();
    }

    /**
     * The server's result string is not used; only the phone and ID the user entered are passed
     * on.
     */
    void onValidated(String phone, String idCard, String result) {
        view.startCodeActivity(phone, idCard);
    }

    /**
     * Passes the repository along so the shared handler can react to the error beyond showing the
     * fallback network-error message.
     */
    void onError(Throwable error) {
        showNetworkError(error, R.string.network_error, view, userRepository);
    }


}
