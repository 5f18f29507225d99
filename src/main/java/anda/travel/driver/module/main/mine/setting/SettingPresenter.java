/*
 * Implements the setting screen's presenter by forwarding preference reads and writes straight to
 * UserRepository and running two network calls through RxJava. Logout and the upgrade check each
 * show the view's loading indicator when subscribed and hide it once the stream terminates. Logout
 * finishes the same way on success or error, while an upgrade result is handed to the view or
 * turned into a network error message.
 */
package anda.travel.driver.module.main.mine.setting;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.util.TimChatUtil;
import anda.travel.utils.RxUtil;

import javax.inject.Inject;

public class SettingPresenter extends BasePresenter implements SettingContract.Presenter {

    private SettingContract.View view;
    private UserRepository userRepository;

    @Inject
    public SettingPresenter(SettingContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public void logout() {
        // doOnSubscribe shows the loading view as soon as subscription starts, and
        // doAfterTerminate hides it after either the success or the error handler has run, so the
        // indicator is cleared on both paths.
        userRepository.reqLogout()
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(this::showLogoutLoading)
                .doAfterTerminate(this::hideLogoutLoading)
                .subscribe(this::handleLogoutSuccess, this::handleLogoutError);
    }

    final void showLogoutLoading() {
        view.showLoadingView(true);
    }

    final void hideLogoutLoading() {
        view.hideLoadingView();
    }

    /**
     * The server's message is ignored; the view is told logout finished and the chat session is
     * ended.
     */
    private void handleLogoutSuccess(String message) {
        view.onLogoutFinished();
        TimChatUtil.logout();
    }

    /**
     * A failed logout request is handled exactly like success, so the driver is still logged out
     * locally and from chat even when the server call errors.
     */
    private void handleLogoutError(Throwable throwable) {
        view.onLogoutFinished();
        TimChatUtil.logout();
    }

    @Override
    public void setScreenOn(boolean isOn) {
        userRepository.setScreenOn(isOn);
    }

    @Override
    public boolean isScreenOn() {
        return userRepository.isScreenOn();
    }

    @Override
    public void checkUpgrade(String versionCode) {

        // This subscription is added to the inherited subscriptions container, which lets
        // BasePresenter manage it along with any others it holds.
        subscriptions.add(userRepository.getUpgradeInfo(versionCode)
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(this::showUpgradeLoading)
                .doAfterTerminate(this::hideUpgradeLoading)
                .subscribe(this::showUpgrade, this::handleUpgradeError));
    }

    final void showUpgradeLoading() {
        view.showLoadingView(true);
    }

    final void hideUpgradeLoading() {
        view.hideLoadingView();
    }

    private void showUpgrade(UpgradeEntity upgradeEntity) {
        view.showUpgrade(upgradeEntity);
    }

    private void handleUpgradeError(Throwable throwable) {
        // Errors are passed to the inherited showNetworkError with the repository and a fallback
        // string resource, which decides what the view displays.
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public DriverEntity getDriverInfo() {
        return userRepository.getUserInfoFromLocal();
    }

    @Override
    public boolean isReportAll() {
        return userRepository.isReportAll();
    }

    @Override
    public void setOnSetting(boolean isOpen) {
        userRepository.setIsOnSetting(isOpen);
    }

    @Override
    public void setVoiceControl(boolean isOpen) {
        userRepository.setIsVoiceControl(isOpen);
    }

    @Override
    public boolean isVoiceControl() {
        return userRepository.getIsVoiceControl();
    }
}
