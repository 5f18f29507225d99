/*
 * Pairs the wallet screen's presenter and view: the presenter loads the wallet and passes the view
 * a ready MyWalletVO through showWallet.
 */
package anda.travel.driver.module.main.mine.wallet;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.module.vo.MyWalletVO;

/**
 * 我的钱包
 */
public interface MyWalletContract {

    interface Presenter extends IBasePresenter {
    }

    interface View extends IBaseView<Presenter> {

        void showWallet(MyWalletVO vo);
    }
}
