/*
 * Defines the setting screen's MVP pair: the presenter reads and writes driver preferences and
 * starts logout and upgrade checks, and the view receives their outcomes.
 */
package anda.travel.driver.module.main.mine.setting;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.entity.UpgradeEntity;

public interface SettingContract {
    interface Presenter extends IBasePresenter {

        void logout();

        void setScreenOn(boolean isOn);

        boolean isScreenOn();

        /**
         * The result arrives asynchronously through View.showUpgrade rather than a return value.
         */
        void checkUpgrade(String currentVersion);

        DriverEntity getDriverInfo();

        boolean isReportAll();

        void setOnSetting(boolean isOpen);

        void setVoiceControl(boolean isOpen);

        boolean isVoiceControl();
    }

    interface View extends IBaseView<Presenter> {

        void onLogoutFinished();

        void showUpgrade(UpgradeEntity upgradeEntity);

        void refreshView();
    }
}
