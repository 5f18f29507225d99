/*
 * Pairs the identity-check view and presenter. submit takes the phone and ID card values, and
 * startCodeActivity receives the same pair to carry forward.
 */
package anda.travel.driver.module.account.identity;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;

/**
 * desc : 身份验证（手机号 + 身份证号）
 */
public interface IdentifyContract {

    interface View extends IBaseView<Presenter> {

        //验证通过，进入验证码页
        void startCodeActivity(String phone, String idCard);
    }

    interface Presenter extends IBasePresenter {

        void submit(String phone, String idCard);
    }
}
