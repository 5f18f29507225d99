/*
 * Drives the driver's own profile screen: it shows cached driver data at once, then fetches fresh
 * data from the server. Each `DriverEntity` becomes a `MineVO`, is pushed to the view, and starts
 * a track with that VO's service and client ids. `start()` refetches only until `markLoaded()`
 * sets `hasLoaded`, or when `RefreshUtil` reports a pending refresh, which it clears first.
 * Evaluations and the customer-service lookup follow the same pattern. Each goes through a
 * repository stream, is converted, is delivered on the main thread, and shares one network-error
 * handler.
 */
package anda.travel.driver.module.main.mine;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.entity.EvaluateEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.amap.track.AMapTrack;
import anda.travel.driver.module.vo.EvaluationVO;
import anda.travel.driver.module.vo.MineVO;
import anda.travel.driver.util.RefreshUtil;
import anda.travel.utils.RxUtil;
import anda.travel.utils.TypeUtil;

import android.text.TextUtils;

import javax.inject.Inject;

/**
 * 个人信息
 */
public class MinePresenter extends BasePresenter implements MineContract.Presenter {

    MineContract.View view;
    UserRepository userRepository;

    /**
     * Set only by markLoaded and never reset here; while it stays false, every start() fetches
     * remote info again.
     */
    boolean hasLoaded;

    @Inject
    public MinePresenter(MineContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    /**
     * 更新是否依赖司机
     */
    public void updateDependDriver() {
        view.showDependDriver(userRepository.getIsDependDriver());
    }


    @Override
    public void start() {
        super.start();
        loadLocalUserInfo();
        // For example, with hasLoaded true and refreshing false, only cached data is shown. With
        // refreshing true, the flag is cleared before fetching, so a later start() does not
        // refetch unless a refresh is flagged again.
        if (!hasLoaded || RefreshUtil.isRefreshing()) {
            RefreshUtil.setRefreshing(false);
            loadRemoteUserInfo();
        }
    }

    @Override
    public void markLoaded() {
        this.hasLoaded = true;
    }

    /**
     * 加载本地用户信息
     */
    @Override
    public void loadLocalUserInfo() {
        // When nothing is cached the method does nothing, and the screen waits for the remote
        // result.
        DriverEntity driverEntity = userRepository.getUserInfoFromLocal();
        if (driverEntity != null) {
            MineVO vo = MineVO.createFrom(driverEntity);
            // Both the local and the remote path start the track, so one start() call may start it
            // twice with the same ids.
            view.showMineInfo(vo);
            // 创建轨迹
            AMapTrack.getInstance().startTrack(vo.serviceUuid, vo.clientUuid, -1L);
        }
    }

    /**
     * 加载远程用户信息
     */
    @Override
    public void loadRemoteUserInfo() {
        // The subscription goes into the shared subscriptions container. Conversion to MineVO
        // happens before the io-to-main transformer, so showMine only receives the ready VO.
        subscriptions.add(userRepository.getUserInfoFromRemote()
                .map(this::createVO)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(this::showMine, this::showRemoteError));
    }

    /**
     * 创建VO
     */
    private MineVO createVO(DriverEntity driverEntity) {
        return MineVO.createFrom(driverEntity);
    }

    /**
     * 展示司机信息
     */
    private void showMine(MineVO mineVO) {
        view.showMineInfo(mineVO);
        // 创建轨迹
        AMapTrack.getInstance().startTrack(mineVO.serviceUuid, mineVO.clientUuid, -1L);
    }

    /**
     * 展示错误信息
     */
    private void showRemoteError(Throwable throwable) {
        // Hands off to the base presenter's common handler with the generic network-error string,
        // as the evaluation and customer-service errors also do.
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    /**
     * 加载评价
     */
    @Override
    public void loadEvaluates() {
        // Unlike the other two loads, this subscription is not added to subscriptions.
        userRepository.getEvaluates()
                .map(this::convertToVO)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(this::showEvaluation, this::showEvaluationError);
    }

    /**
     * 创建VO
     */
    private EvaluationVO convertToVO(EvaluateEntity entity) {
        return EvaluationVO.createFrom(entity);
    }

    /**
     * 展示评价信息
     */
    private void showEvaluation(EvaluationVO evaluationVO) {
        view.showEvaluation(evaluationVO);
    }

    /**
     * 展示评价错误信息
     */
    private void showEvaluationError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    /**
     * 加载用户信息
     */
    @Override
    public void loadUserInfo() {
        // The loading view appears when the subscription starts. doAfterTerminate hides it after
        // either success or error, so the spinner does not stay up on failure.
        subscriptions.add(userRepository.getUserInfo()
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(() -> showLoading())
                .doAfterTerminate(() -> hideLoading())
                .subscribe(this::onCustomerServiceResult, this::showUserInfoError));
    }

    /**
     * 显示加载
     */
    final void showLoading() {
        view.showLoadingView(true);
    }

    /**
     * 隐藏加载
     */
    final void hideLoading() {
        view.hideLoadingView();
    }

    private void onCustomerServiceResult(DriverEntity entity) {
        showCustomerService(entity);
    }

    private void showUserInfoError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    /**
     * There are three outcomes. A null entity gives the retry toast. A null or empty txSupport
     * gives the "no customer service info" toast, since TextUtils.isEmpty treats both as empty.
     * Anything else gives the redirect toast.
     */
    private void showCustomerService(DriverEntity driverEntity) {
        if (driverEntity == null) {
            view.toast("无法联系客服，请稍候重试");
        } else {
            TypeUtil.getValue(driverEntity.avatar);
            if (TextUtils.isEmpty(driverEntity.txSupport)) {
                view.toast("未获取到客服信息");
            } else {
                view.toast("正在跳转在线客服，请稍候");
            }
        }
    }

    private void onDriverInfoUpdated(DriverEntity driverEntity) {
    }

}
