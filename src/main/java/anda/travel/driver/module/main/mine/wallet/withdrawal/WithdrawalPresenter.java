/*
 * Sends the two withdrawal requests through the user repository and reports the results to the
 * injected view. Each chain runs under RxUtil.ioToMainTransformer, so view callbacks happen on the
 * main thread. Each subscription is added to the subscriptions collection inherited from
 * BasePresenter.
 */
package anda.travel.driver.module.main.mine.wallet.withdrawal;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.network.RequestError;
import anda.travel.utils.RxUtil;

import javax.inject.Inject;

/**
 * Loads the account and sends a withdrawal; the server's refusal is shown with its message.
 */
public class WithdrawalPresenter extends BasePresenter implements WithdrawalContract.Presenter {

    private final UserRepository userRepository;
    private final WithdrawalContract.View view;

    @Inject
    public WithdrawalPresenter(UserRepository userRepository, WithdrawalContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void fetchWithdrawalInfo() {
        // The emitted WithdrawalVO goes straight to showAccountInfo. Any failure shows the shared
        // network_error text, and no loading view is shown for this request.
        subscriptions.add(userRepository.reqWithdrawalInfo()
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(view::showAccountInfo,
                        e -> showNetworkError(e, R.string.network_error, view, userRepository)));
    }

    @Override
    public void submitWithdrawal(double amount, String account, int payType, String password,
                                 String bank, String province, String city) {
        // Arguments reach the repository unchanged; amount, account and password are not checked
        // here. The loading view appears on subscribe, and doAfterTerminate hides it after either
        // success or error, so it never stays on screen.
        subscriptions.add(userRepository.withdrawal(amount, account, payType, password, bank, province, city)
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(() -> view.showLoadingView(false))
                .doAfterTerminate(view::hideLoadingView)
                .subscribe(result -> view.onWithdrawalSuccess(), this::onWithdrawalError));
    }

    /**
     * Routes failures two ways: a RequestError's code and message go to the view unchanged, and
     * any other throwable falls back to the generic network_error string.
     */
    private void onWithdrawalError(Throwable e) {
        if (e instanceof RequestError) {
            view.showError(((RequestError) e).getReturnCode(), ((RequestError) e).getMsg());
        } else {
            showNetworkError(e, R.string.network_error, view, userRepository);
        }
    }
}
