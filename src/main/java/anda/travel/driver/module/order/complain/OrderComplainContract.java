/*
 * Pairs the complaint screen with its presenter: the view sends the order, type and reason, and
 * the presenter answers with onComplained.
 */
package anda.travel.driver.module.order.complain;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;

/**
 * 投诉
 */
public interface OrderComplainContract {

    interface View extends IBaseView<Presenter> {

        void onComplained();
    }

    interface Presenter extends IBasePresenter {

        void complain(String orderUuid, String type, String reason);
    }
}
