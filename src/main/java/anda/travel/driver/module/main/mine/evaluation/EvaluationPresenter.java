/*
 * Loads the driver's evaluations from UserRepository, converts them to an EvaluationVO and hands
 * the result to the view. The view's refresh spinner is cleared whether the load succeeds or
 * fails, and errors go to the base class's network-error handling.
 */
package anda.travel.driver.module.main.mine.evaluation;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.vo.EvaluationVO;
import anda.travel.utils.RxUtil;

import javax.inject.Inject;

public class EvaluationPresenter extends BasePresenter implements EvaluationContract.Presenter {

    UserRepository userRepository;
    EvaluationContract.View view;

    @Inject
    public EvaluationPresenter(UserRepository userRepository,
                               EvaluationContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void loadEvaluates() {
        // doOnTerminate runs on both completion and error, so stopRefresh is reached on every
        // outcome before the result or error handler.
        userRepository.getEvaluates()
                .map(EvaluationVO::createFrom)
                .compose(RxUtil.ioToMainTransformer())
                .doOnTerminate(this::hideRefresh)
                .subscribe(this::showEvaluation, this::showError);
    }

    final void hideRefresh(){
        view.stopRefresh();
    }

    private void showEvaluation(EvaluationVO evaluationVO) {
        view.showEvaluation(evaluationVO);
    }

    /**
     * Passes the network_error message, the view and the repository to
     * BasePresenter.showNetworkError.
     */
    private void showError(Throwable e) {
        showNetworkError(e, R.string.network_error,view, userRepository);
    }

}
