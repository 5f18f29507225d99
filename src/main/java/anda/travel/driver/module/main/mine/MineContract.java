/*
 * Connects the driver's own page to its presenter. The presenter loads evaluations and user info,
 * the latter through local, remote and plain loadUserInfo variants. The view shows a MineVO card,
 * passes on an EvaluationVO and is told whether the driver is dependent.
 */
package anda.travel.driver.module.main.mine;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.module.vo.EvaluationVO;
import anda.travel.driver.module.vo.MineVO;

/**
 * 个人信息
 */
public interface MineContract {

    interface Presenter extends IBasePresenter {

        void loadEvaluates();

        void loadLocalUserInfo();

        void loadRemoteUserInfo();

        void loadUserInfo();

        void markLoaded();
    }

    interface View extends IBaseView<Presenter> {

        void showMineInfo(MineVO vo);

        void showEvaluation(EvaluationVO vo);

        /**
         * A dependent driver has no wallet.
         */
        void showDependDriver(boolean isDependDriver);
    }
}
