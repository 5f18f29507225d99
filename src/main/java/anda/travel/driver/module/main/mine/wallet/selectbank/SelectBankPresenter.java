/*
 * Supplies the bank list to the selection screen in two steps. Whatever the repository holds
 * locally is shown at once, and then a network request replaces it when the response arrives. The
 * request is switched by RxUtil.ioToMainTransformer, so the view is updated on the main thread.
 * Its subscription is added to the inherited subscriptions collection, and failures go to the
 * shared network-error display.
 */
package anda.travel.driver.module.main.mine.wallet.selectbank;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.BankEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class SelectBankPresenter extends BasePresenter implements SelectBankContract.Presenter {
    UserRepository userRepository;
    SelectBankContract.View view;

    @Inject
    public SelectBankPresenter(UserRepository repo, SelectBankContract.View view) {
        userRepository = repo;
        this.view = view;
    }

    public void loadBankList() {
        List<BankEntity> list = userRepository.getBankListFromLocal();
        // A null local list is skipped, so the screen stays empty until the network result
        // arrives. The fetch runs in either case.
        if(null != list)
            view.showBankList(list);
        fetchBankList();
    }

    @Override
    public void fetchBankList() {
        final SelectBankContract.View view = this.view;
        subscriptions.add(
                userRepository.reqBankList().compose(RxUtil.ioToMainTransformer())
                .subscribe(new Action1<List<BankEntity>>() {
                    @Override
                    public void call(List<BankEntity> list) {
                        view.showBankList(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Shows the network_error string through the base presenter helper, which receives this view
     * and the repository.
     */
    final void handleError(Throwable t) {
        showNetworkError(t, R.string.network_error, view, userRepository);
    }
}
