/*
 * Defines the contract between the withdrawal screen and its presenter. The presenter fetches
 * account details and submits a withdrawal. The view shows the returned WithdrawalVO, the success
 * or a refusal, and keeps the submit button in step with what has been typed.
 */
package anda.travel.driver.module.main.mine.wallet.withdrawal;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.module.vo.WithdrawalVO;

/**
 * 提现
 */
public interface WithdrawalContract {

    interface Presenter extends IBasePresenter {

        void fetchWithdrawalInfo();

        void submitWithdrawal(double amount, String account, int payType, String password,
                              String bank, String province, String city);
    }

    interface View extends IBaseView<Presenter> {

        boolean shouldShowProgress();

        void showAccountInfo(WithdrawalVO vo);

        void showActualAmount(double amount);

        void onWithdrawalSuccess();

        /**
         * Receives the server's own return code and message when it refuses a withdrawal, not the
         * generic network text.
         */
        void showError(int code, String message);

        void bindInputWatchers();

        void updateSubmitButton();

        boolean isInputComplete();
    }
}
