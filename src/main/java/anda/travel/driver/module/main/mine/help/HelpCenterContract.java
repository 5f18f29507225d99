/*
 * The presenter adds nothing to IBasePresenter; the view receives the common questions as a list
 * of FaqVO through showProblems.
 */
package anda.travel.driver.module.main.mine.help;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.module.vo.FaqVO;

import java.util.List;

/**
 * 帮助中心
 */
public interface HelpCenterContract {

    interface Presenter extends IBasePresenter {
    }

    interface View extends IBaseView<Presenter> {

        void showProblems(List<FaqVO> problems);
    }
}
