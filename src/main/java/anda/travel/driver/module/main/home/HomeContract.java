/*
 * Pairs the home page view with its presenter. The presenter loads work figures, ongoing order
 * status, unread messages, dispatch and upgrade information, and it pushes each result to one view
 * method. The view calls back into the presenter on taps. getDispatch is the only presenter method
 * that returns data to its caller instead of answering through the view.
 */
package anda.travel.driver.module.main.home;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.AndaMessageEntity;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.module.vo.DispatchVO;
import anda.travel.driver.module.vo.HomePageVO;
import anda.travel.driver.module.vo.OrderVO;

import android.content.Context;

import java.util.List;

/**
 * 首页
 */
public interface HomeContract {

    interface View extends IBaseView<Presenter> {

        Context getContext();

        void showHomePage(HomePageVO vo);

        void hideWorkLoading();

        /**
         * HomeFragment treats a null retainDistance as absent and shows the address alone.
         */
        void showDispatch(String endAddress, Integer retainDistance);

        void refreshDispatchInfo(String content);

        void showOrderPicking(String orderUuid);

        void showOrderDriving(String orderUuid);

        void showOrderWaiting(String orderUuid);

        void showOrder(OrderVO order);

        void showLoading(boolean cancelable);

        void hideLoading();

        void showUnreadMessages(List<AndaMessageEntity> messages);

        void showMessageEntity(AndaMessageEntity message);

        void showUpgrade(UpgradeEntity upgradeEntity);

        /**
         * 当前城市的离线地图提醒
         */
        void showOfflineRemind(String city);

        void setDependDriver(boolean isDependDriver);

        void setNetworkConnected(boolean connected);

        void refresh();
    }

    interface Presenter extends IBasePresenter {

        void loadWorkInfo();

        void loadHomeStatus();

        void pickUpPassenger(String dispatchId);

        void openOrder(String orderNo);

        void loadOrderDetail(String orderNo, AndaMessageEntity messageEntity);

        void loadUnreadMessages();

        void readMessage(AndaMessageEntity message);

        void checkUpgrade(String currentVersionCode);

        void uploadRecording();

        DispatchVO getDispatch();

        /**
         * Pairs with onNotRemindClick and onLaterRemindClick, which answer the offline-map
         * reminder that showOfflineRemind raises.
         */
        void startRemindTimer();

        void onNotRemindClick();

        void onLaterRemindClick();

        void loadLogSwitch();
    }
}
