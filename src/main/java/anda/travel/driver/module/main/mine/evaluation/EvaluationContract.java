/*
 * The presenter loads evaluations and hands them to the view, which can also report whether it is
 * still active and stop its refreshing.
 */
package anda.travel.driver.module.main.mine.evaluation;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.module.vo.EvaluationVO;

/**
 * 我的评价
 */
public interface EvaluationContract {

    interface Presenter extends IBasePresenter {

        void loadEvaluates();
    }

    interface View extends IBaseView<Presenter> {

        boolean isActive();

        void showEvaluation(EvaluationVO vo);

        void stopRefresh();
    }
}
