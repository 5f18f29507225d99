/*
 * Base for presenters. It holds the RxJava subscriptions that detachView clears and the isAttached
 * flag, and it turns network failures into toasts. When a RequestError carries return code 91002
 * and a user repository is given, showNetworkError also logs the user out, opens the login screen
 * and finishes every tracked activity.
 */
package anda.travel.driver.common;

import anda.travel.driver.R;
import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.jpush.JpushUtil;
import anda.travel.driver.module.amap.track.AMapTrack;
import anda.travel.driver.util.Navigate;
import anda.travel.network.RequestError;
import anda.travel.utils.Logger;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter implements IBasePresenter {

    protected CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Starts true. detachView sets it false and clears the subscriptions (the presenter takes new ones when its view comes back), so async callbacks can
     * check it before touching the view.
     */
    protected boolean isAttached = true;

    @Override
    public void start() {
    }

    @Override
    public void detachView() {
        isAttached = false;
        subscriptions.clear();
    }

    protected void showNetworkError(Throwable errorThrowable, @StringRes int errorStringRes, IBaseView baseView, UserRepository userRepository) {
        // The loading view is hidden before anything else, so it does not stay up after any error.
        baseView.hideLoadingView();

        // -- 进行Throwable拆箱
        Throwable cause = errorThrowable.getCause() != null ? errorThrowable.getCause() : errorThrowable;
        if (cause instanceof RequestError) {
            RequestError requestError = (RequestError) cause;

            //parsing the code msg.
            String codeMsg = requestError.getMsg();
            Logger.error("BasePresenter#showNetworkError(): (from RequestBean) " + requestError.getMsg());
            if (TextUtils.isEmpty(codeMsg)) {
                baseView.toast(errorStringRes);
            } else {
                baseView.toast(codeMsg);
            }

            handleLoginExpired(requestError, baseView, userRepository);
        } else if ("timeout".equals(errorThrowable.getMessage())) {
            // Reached when the outer throwable's message is exactly timeout; the unwrapped cause's
            // message is not checked.
            baseView.toast(R.string.network_timeout);
            Logger.error("BasePresenter#showNetworkError(): timeout ");
        } else {
            Logger.error("BasePresenter#showNetworkError(): errorMsg = " + errorThrowable.getMessage());
            baseView.toast(errorStringRes);
        }
    }

    private void handleLoginExpired(RequestError error, IBaseView view, UserRepository userRepository) {
        // Without a repository nothing happens, so callers that pass null opt out of the forced
        // logout.
        if (userRepository == null) {
            return;
        }

        // 注销登入
        if (error.getReturnCode() == 91002) {
            Activity activity = null;
            if (view instanceof Activity) {
                activity = (Activity) view;
            } else if (view instanceof Fragment) {
                activity = ((Fragment) view).getActivity();
            }

            // If the view is neither an Activity nor a Fragment, or the fragment has no activity,
            // nothing is logged out.
            if (null == activity) return;

            //清空登入信息
            userRepository.logout();
            //注销极光推送
            JpushUtil.setAlias(activity, null);
            //注销后的导航
            Navigate.openLogin(activity);
            //停止轨迹服务
            AMapTrack.getInstance().stopTrack();

            // The login screen started above has not run onCreate yet, so it is not on
            // AppManager's stack and survives this sweep. Every older tracked activity is
            // finished.
            AppManager.getInstance().finishAllActivities();
        }
    }


}
