/*
 * Pairs the SMS-code screen's view and presenter. The presenter sends and checks codes, or logs in
 * using mobile, code and ID card. It reports back through view callbacks for the notice, the
 * countdown, success and clearing the input.
 */
package anda.travel.driver.module.account.code;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;

import android.content.Context;

/**
 * desc : 短信验证码
 */
public interface CodeContract {

    interface View extends IBaseView<Presenter> {

        //验证码已发送
        void showNotice();

        //重新发送的倒计时，0 表示可以重新发送
        void showResendCountdown(int time);

        //验证通过，进入设置新密码页
        void onVerifySuccess(String tempSession);

        void clearCodeInput();

        Context getActivityContext();
    }

    interface Presenter extends IBasePresenter {

        void sendCode(String mobile);

        void verifyCode(String mobile, String code);

        void checkAndLogin(String mobile, String identifyCode, String idCard);
    }
}
