/*
 * Declares the two halves of the order-listening settings screen. The Presenter receives the
 * driver's choices: remind type, start and end of the time window, save, and whether the screen is
 * showing. It calls back through the View to check a button, show the times, or report that the
 * save is done.
 */
package anda.travel.driver.module.order.setting;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.config.RemindType;

import android.content.Context;

/**
 * 听单设置
 */
public interface OrderSettingContract {

    interface Presenter extends IBasePresenter {

        void setRemindType(RemindType remindType);

        void showStartTimeDialog();

        void showEndTimeDialog();

        void clearStartTime();

        void clearEndTime();

        void saveSetting();

        void setOnSetting(boolean isOn);
    }

    interface View extends IBaseView<Presenter> {

        Context getContext();

        /**
         * Checks the choice of that index: 0 realtime, 1 appointments, 2 all.
         */
        void selectRemindType(int index);

        /**
         * remindType is a RemindType type code, not the 0 to 2 index that selectRemindType takes.
         */
        void showRemindType(int remindType);

        void showStartTime(String time);

        void showEndTime(String time);

        void onSettingSaved();
    }
}
