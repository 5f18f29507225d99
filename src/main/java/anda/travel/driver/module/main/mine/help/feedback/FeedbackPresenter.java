/*
 * Loads pages of feedback and submits new feedback through UserRepository, reporting results to
 * the view. loadFeedbacks turns every entity of a page into a FeedbackVO and delivers the
 * collected list to showFeedbacks. addFeedback rejects empty text before any request is made. It
 * shows a loading view for the duration of the request and reports either success or an error to
 * the view.
 */
package anda.travel.driver.module.main.mine.help.feedback;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.vo.FeedbackVO;
import anda.travel.network.RequestError;
import anda.travel.utils.RxUtil;

import android.text.TextUtils;

import java.util.List;

import javax.inject.Inject;

public class FeedbackPresenter extends BasePresenter implements FeedbackContract.Presenter {

    UserRepository userRepository;
    FeedbackContract.View view;

    @Inject
    public FeedbackPresenter(UserRepository userRepository, FeedbackContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void loadFeedbacks(int page) {
        // flatMapIterable splits each emitted page into entities, map converts each one, and
        // toList emits a single list only when the source completes.
        userRepository.getFeedbacks(page).flatMapIterable(feedbackEntities -> feedbackEntities)
                .map(FeedbackVO::createFrom)
                .toList()
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(this::handleFeedbacks, this::handleLoadError);
    }

    private void handleFeedbacks(List<FeedbackVO> feedbackVOS) {
        view.showFeedbacks(feedbackVOS);
    }

    private void handleLoadError(Throwable throwable) {
        // Load failures go to BasePresenter's showNetworkError with the generic network-error
        // string.
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void addFeedback(String content) {
        // TextUtils.isEmpty is true for both null and zero-length text, so neither case reaches
        // the repository.
        if (TextUtils.isEmpty(content)) {
            view.toast("请输入您宝贵的建议或意见");
            return;
        }
        userRepository.addFeedback(content)
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(this::hideLoading)
                .subscribe(this::handlePushSuccess, this::handleAddError);
    }

    final void showLoading() {
        view.showLoadingView(true);
    }

    final void hideLoading() {
        view.hideLoadingView();
    }


    /**
     * The returned id is ignored; the view is only told that the submission succeeded.
     */
    private void handlePushSuccess(String msgId) {
        view.onPushSuccess();
    }

    private void handleAddError(Throwable throwable) {
        // A RequestError's return code and message go straight to showError; every other throwable
        // goes to the generic network-error handler.
        if (throwable instanceof RequestError) {
            RequestError requestError = (RequestError) throwable;
            view.showError(requestError.getReturnCode(), requestError.getMessage());
        } else {
            showNetworkError(throwable, R.string.network_error, view, userRepository);
        }
    }
}
