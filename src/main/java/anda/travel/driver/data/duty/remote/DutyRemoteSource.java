/*
 * Maps duty and listening-setting calls straight onto DriverApi. Only uploadDutyLog adds a rule,
 * and it checks the login state in UserRepository first.
 */
package anda.travel.driver.data.duty.remote;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.data.user.UserRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * 出车相关的服务器请求
 */
public class DutyRemoteSource {

    private final DriverApi mDriverApi;
    private final UserRepository mUserRepository;

    @Inject
    public DutyRemoteSource(DriverApi driverApi, UserRepository userRepository) {
        mDriverApi = driverApi;
        mUserRepository = userRepository;
    }

    /**
     * 上报应用状态（BackgroundUtil.getAppState），未登录时不上报
     */
    public Observable<String> uploadDutyLog(boolean logout, int appState) {
        // Observable.empty completes without emitting, so a logged-out caller's subscriber sees
        // neither a result nor an error.
        return mUserRepository.isLogin() ? mDriverApi.uploadDutyLog(logout, appState) : Observable.empty();
    }

    public Observable<String> onDuty() {
        return mDriverApi.onDuty();
    }

    public Observable<String> offDuty() {
        return mDriverApi.offDuty();
    }

    public Observable<String> saveListenerSetting(int remindType, String appointTimeStart, String appointTimeEnd) {
        return mDriverApi.listenerSetting(remindType, appointTimeStart, appointTimeEnd);
    }
}
