/*
 * One Retrofit call: a POST with no body that, once subscribed, emits the list of open cities.
 */
package anda.travel.driver.api;

import anda.travel.driver.data.entity.OpenCityEntity;

import java.util.List;

import retrofit2.http.POST;

import rx.Observable;

/**
 * 离线地图接口
 */
public interface OfflineApi {

    @POST("offline/openCities")
    Observable<List<OpenCityEntity>> getOpenCityList();
}
