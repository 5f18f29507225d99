/*
 * Presenter for the car selection screen: it reads the locally stored driver info and binds the
 * chosen car through the repository. On success it shows a toast and closes the view; on failure
 * it shows a network error.
 */
package anda.travel.driver.module.car;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.RxUtil;

import javax.inject.Inject;

public class SelectCarPresenter extends BasePresenter implements SelectCarContract.Presenter {

    SelectCarContract.View view;
    UserRepository userRepository;

    @Inject()
    public SelectCarPresenter(SelectCarContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public DriverEntity getUserInfo() {
        return userRepository.getUserInfoFromLocal();
    }

    @Override
    public void selectCar(String carId) {
        // Runs through RxUtil's io-to-main transformer, and the subscription is added to
        // subscriptions so it is held with the presenter's others.
        subscriptions.add(userRepository.selectCar(carId)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(this::onSelectCarSuccess, this::onSelectCarError));
    }

    /**
     * The returned carId is not used.
     */
    private void onSelectCarSuccess(String carId) {
        view.showToast("车辆绑定成功");
        view.finish();
    }

    private void onSelectCarError(Throwable e) {
        // The shared handler falls back to the network_error string.
        showNetworkError(e, R.string.network_error, view, userRepository);
    }
}
