/*
 * Pairs the bill list's presenter and view. loadBills requests one page filtered by period, date
 * range and bill type, and the view receives the result as a BillVO.
 */
package anda.travel.driver.module.main.mine.wallet.bill;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.module.vo.BillVO;

/**
 * 账单
 */
public interface BillContract {

    interface Presenter extends IBasePresenter {

        void loadBills(int page, int period, String startDate, String endDate, String billType);
    }

    interface View extends IBaseView<Presenter> {

        boolean isLoadMoreEnabled();

        void showBills(BillVO billVO);
    }
}
