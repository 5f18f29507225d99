/*
 * Supplies withdrawal rules to the view. start() first shows any list stored locally in the user
 * repository, then subscribes to the repository's withdrawRule() stream. A result from the stream
 * replaces the shown list, and an error goes to the base presenter's network error handling with a
 * generic string.
 */
package anda.travel.driver.module.main.mine.wallet.rules;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.WithdrawRuleEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class RulesPresenter extends BasePresenter
        implements RulesContract.Presenter {
    UserRepository userRepository;
    RulesContract.View view;

    @Inject
    public RulesPresenter(UserRepository userRepository, RulesContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void start() {
        super.start();

        // Local data goes first so the screen has content while the request is pending. A null
        // local result shows nothing, and the remote result replaces either case.
        loadRulesFromLocal();
        fetchWithdrawRules();
    }

    private void loadRulesFromLocal() {
        List<WithdrawRuleEntity> result = userRepository.getWithdrawRuleFromLocal();
        if (result != null) {
            view.showRules(result);
        }
    }

    @Override
    public void fetchWithdrawRules() {
        // The subscription is added to the inherited subscriptions collection rather than being
        // dropped.
        subscriptions.add(userRepository.withdrawRule()
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(rules -> showRules(rules), e -> onFetchRulesError(e)));
    }


    private void showRules(List list) {
        view.showRules(list);
    }

    private void onFetchRulesError(Throwable e) {
        // Passes the generic network error string, the view and the repository to the base
        // presenter, which decides what to show.
        showNetworkError(e, R.string.network_error, view, userRepository);
    }


}
