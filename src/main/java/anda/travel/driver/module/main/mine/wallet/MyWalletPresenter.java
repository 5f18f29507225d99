/*
 * Fetches the wallet from UserRepository each time the presenter starts and converts it to a
 * MyWalletVO for the view. Any failure goes to the shared network-error handler with the
 * network_error message.
 */
package anda.travel.driver.module.main.mine.wallet;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.vo.MyWalletVO;
import anda.travel.utils.RxUtil;

import javax.inject.Inject;

/**
 * Loads the balance each time the wallet comes up, so a withdrawal shows at once.
 */
public class MyWalletPresenter extends BasePresenter implements MyWalletContract.Presenter {

    private final UserRepository userRepository;
    private final MyWalletContract.View view;

    @Inject
    public MyWalletPresenter(UserRepository userRepository, MyWalletContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void start() {
        super.start();
        // Every start issues a fresh request, so the balance is reloaded whenever the screen
        // starts again. The request is tracked in the inherited subscriptions alongside the
        // presenter's other work.
        subscriptions.add(userRepository.getWallet()
                .map(MyWalletVO::createFrom)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(view::showWallet,
                        e -> showNetworkError(e, R.string.network_error, view, userRepository)));
    }
}
