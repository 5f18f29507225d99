/*
 * Pairs the message list's presenter and view. The presenter loads pages, deletes all messages and
 * fetches an order by uuid. The view shows a first page or appends later ones, stops the refresh
 * and load-more indicators, and opens an order. Only showLoadingDialog has a body, and it passes
 * its flag on to showLoadingView.
 */
package anda.travel.driver.module.main.mine.message;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.AndaMessageEntity;
import anda.travel.driver.module.vo.OrderVO;

import java.util.List;

/**
 * 消息列表
 */
public interface MessageContract {

    interface Presenter extends IBasePresenter {

        void loadMessages(int page);

        void deleteAllMessages();

        void loadOrderDetail(String orderUuid);
    }

    interface View extends IBaseView<Presenter> {

        boolean isLoadMoreEnabled();

        void showMessages(List<AndaMessageEntity> messages);

        void appendMessages(List<AndaMessageEntity> messages);

        void stopRefresh();

        void stopLoadMore();

        void onDeleteSuccess();

        void showError(int errorCode, String errorMsg);

        void onMessageClick(AndaMessageEntity message);

        void navigateToOrder(OrderVO order);

        /**
         * The loading dialog while an order is fetched.
         */
        default void showLoadingDialog(boolean cancelable) {
            showLoadingView(cancelable);
        }
    }
}
