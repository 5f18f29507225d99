/*
 * Turns each bill request into a call on UserRepository, maps the reply with BillVO.createFrom and
 * hands the result to the view's showBills. Failures go to the shared network error handling with
 * the network_error message.
 */
package anda.travel.driver.module.main.mine.wallet.bill;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.vo.BillVO;
import anda.travel.utils.RxUtil;

import javax.inject.Inject;

public class BillPresenter extends BasePresenter implements BillContract.Presenter {
    UserRepository repository;
    BillContract.View view;

    @Inject
    public BillPresenter(UserRepository repository, BillContract.View view) {
        this.repository = repository;
        this.view = view;
    }

    @Override
    public void loadBills(int page, int period, String startDate, String endDate, String billType) {
        // The loading view is shown on subscribe and hidden on terminate, which RxJava runs after
        // both success and error; each call starts its own subscription.
        repository.reqBills(page, period, startDate, endDate, billType)
                .map(BillVO::createFrom)
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .subscribe(this::onBillsLoaded, this::onLoadError);
    }

    final void showLoading() {
        view.showLoadingView(true);
    }

    final void hideLoading() {
        view.hideLoadingView();
    }

    private void onBillsLoaded(BillVO billVO) {
        view.showBills(billVO);
    }

    private void onLoadError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, repository);
    }
}
