/*
 * Pairs the bank picker's presenter and view. fetchBankList loads banks for showBankList,
 * shouldShowProgress lets the view decide on a loading indicator, and returnBankName passes a
 * chosen name to the view.
 */
package anda.travel.driver.module.main.mine.wallet.selectbank;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.BankEntity;

import java.util.List;

/**
 * 选择开户银行
 */
public interface SelectBankContract {

    interface Presenter extends IBasePresenter {

        void fetchBankList();
    }

    interface View extends IBaseView<Presenter> {

        boolean shouldShowProgress();

        void showBankList(List<BankEntity> list);

        void returnBankName(String name);
    }
}
