/*
 * Pairs the feedback screen's presenter and view: the presenter loads feedback by page and sends
 * new text, and the view gets the list, a success signal, or an error code with its message.
 */
package anda.travel.driver.module.main.mine.help.feedback;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.module.vo.FeedbackVO;

import java.util.List;

/**
 * 意见反馈
 */
public interface FeedbackContract {

    interface Presenter extends IBasePresenter {

        void loadFeedbacks(int page);

        void addFeedback(String content);
    }

    interface View extends IBaseView<Presenter> {

        boolean isActive();

        void showFeedbacks(List<FeedbackVO> feedbackVOS);

        void onPushSuccess();

        void showError(int code, String message);
    }
}
