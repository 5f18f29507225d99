/*
 * Pairs the login screen's view with its presenter: the presenter takes the phone, password and
 * agreement flag, stores and returns the phone and checks for upgrades, then drives the view
 * through loading, error, toast, upgrade-dialog and success callbacks.
 */
package anda.travel.driver.module.login;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.UpgradeEntity;

import android.content.Context;

/**
 * desc : 登录
 */

public interface LoginContract {

    interface View extends IBaseView<Presenter> {

        void setPasswordVisible(boolean visible);

        void setPhoneText(String phone);

        void setLoginButtonEnabled(boolean canEnable);

        void showToast(String content);

        void showLoading();

        void hideLoading();

        /**
         * Two error forms: a numeric code with its message text, or a string resource id.
         */
        void showError(int code, String message);

        void showError(int messageRes);

        void setLoadingVisible(boolean visible);

        void resetLoading();

        //登录成功，进入主界面
        void loginSuccess();

        Context getContext();

        //弹框，app升级
        void showUpgradeDialog(UpgradeEntity upgradeEntity);
    }

    interface Presenter extends IBasePresenter {

        void savePhone(String phone);

        void loginWithPassword(String phone, String password, boolean agree);

        //检查升级
        void checkUpgrade(String versionCode);

        String getSavedPhone();

    }

}
