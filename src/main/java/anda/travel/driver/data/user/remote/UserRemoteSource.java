/*
 * Wraps the injected DriverApi so that callers get each driver request as an rx Observable. The
 * requests are login, profile, system config and the upgrade check. Each method forwards straight
 * to one DriverApi call and adds no caching, threading or error handling of its own.
 */
package anda.travel.driver.data.user.remote;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.entity.SysConfigEntity;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.network.RequestParams;

import javax.inject.Inject;

import rx.Observable;

/**
 * 司机相关的服务器请求
 */
public class UserRemoteSource {

    private final DriverApi mDriverApi;

    @Inject
    public UserRemoteSource(DriverApi driverApi) {
        mDriverApi = driverApi;
    }

    public Observable<DriverEntity> reqLogin(RequestParams params) {
        // Unwraps the RequestParams into what getParams() returns before handing it to the API.
        return mDriverApi.login(params.getParams());
    }

    public Observable<DriverEntity> getUserInfo() {
        return mDriverApi.getUserInfo();
    }

    public Observable<SysConfigEntity> sysConfig() {
        return mDriverApi.sysConfig();
    }

    public Observable<UpgradeEntity> getUpgradeInfo(String versionCode) {
        // The version code is passed through as given, with no parsing or null check here.
        return mDriverApi.getUpgradeInfo(versionCode);
    }
}
