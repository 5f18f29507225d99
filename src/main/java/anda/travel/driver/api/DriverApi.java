package anda.travel.driver.api;

import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.entity.SysConfigEntity;
import anda.travel.driver.data.entity.UpgradeEntity;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 司机端接口
 */
public interface DriverApi {

    @FormUrlEncoded
    @POST("driver/login")
    Observable<DriverEntity> login(@FieldMap HashMap<String, String> params);

    @POST("driver/info")
    Observable<DriverEntity> getUserInfo();

    @POST("driver/sysConfig")
    Observable<SysConfigEntity> sysConfig();

    @FormUrlEncoded
    @POST("driver/upgrade")
    Observable<UpgradeEntity> getUpgradeInfo(@Field("versionCode") String versionCode);

    @FormUrlEncoded
    @POST("driver/dutyLog")
    Observable<String> uploadDutyLog(@Field("logout") boolean logout, @Field("appState") int appState);
}
