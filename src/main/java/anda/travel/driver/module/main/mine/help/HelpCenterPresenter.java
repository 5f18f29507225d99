/*
 * Fetches the common questions each time start runs and delivers them to the view as one list of
 * FaqVO, or reports a network error.
 */
package anda.travel.driver.module.main.mine.help;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.vo.FaqVO;
import anda.travel.utils.RxUtil;

import javax.inject.Inject;

/**
 * Loads the common questions.
 */
public class HelpCenterPresenter extends BasePresenter implements HelpCenterContract.Presenter {

    private final UserRepository userRepository;
    private final HelpCenterContract.View view;
    private final AnalyzeRepository analyzeRepository;

    @Inject
    public HelpCenterPresenter(UserRepository userRepository, HelpCenterContract.View view,
                               AnalyzeRepository analyzeRepository) {
        this.userRepository = userRepository;
        this.view = view;
        this.analyzeRepository = analyzeRepository;
    }

    @Override
    public void start() {
        super.start();
        // Each list from reqProblems is flattened, each entry is converted with FaqVO.createFrom,
        // and toList gathers them back. toList emits only when the request stream completes, so an
        // empty answer gives showProblems an empty list. The subscription goes into subscriptions,
        // and a failure calls showNetworkError with R.string.network_error.
        subscriptions.add(userRepository.reqProblems()
                .flatMapIterable(problems -> problems)
                .map(FaqVO::createFrom)
                .toList()
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(view::showProblems,
                        e -> showNetworkError(e, R.string.network_error, view, userRepository)));
    }
}
