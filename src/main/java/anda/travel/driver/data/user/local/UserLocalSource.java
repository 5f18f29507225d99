/*
 * Keeps the driver's session on the device. The token lives under RetrofitRequestTool.KEY_TOKEN,
 * and the uuid, profile JSON, account, province and city each live under their own SP key. The
 * last LatLng and LocationEntity are kept only in fields of this object. Login state is derived
 * rather than stored: isLogin is true exactly when the token in SP is non-empty.
 */
package anda.travel.driver.data.user.local;

import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.entity.LocationEntity;
import anda.travel.network.RetrofitRequestTool;
import anda.travel.utils.SP;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;

import javax.inject.Inject;

/**
 * 本地保存的登录会话、司机信息与定位
 */
public class UserLocalSource {

    private static final String USER_UUID = "USER_UUID";
    private static final String USER_INFO = "USER_INFO";
    private static final String ACCOUNT = "ACCOUNT";
    private static final String PROVINCE = "PROVINCE";
    private static final String CITY = "CITY";

    private final SP mSP;
    /**
     * In memory only: null until saveLatLng is called, and gone when this object is.
     */
    private LatLng mLatLng;
    private LocationEntity mCurrentLocation;

    @Inject
    public UserLocalSource(SP sp) {
        mSP = sp;
    }

    public boolean isLogin() {
        // An empty or missing token counts as logged out, so writing null under the token key is
        // enough to end the session locally.
        return !TextUtils.isEmpty(RetrofitRequestTool.getToken(mSP));
    }

    /**
     * 登录成功：保存会话与司机信息
     */
    public void saveLogin(DriverEntity driver) {
        // The token is stored first and then the profile, so both keys hold values from the same
        // login.
        mSP.put(RetrofitRequestTool.KEY_TOKEN, driver.token);
        saveUserInfo(driver);
    }

    public void saveUserInfo(DriverEntity driver) {
        // The uuid is also stored on its own, so readers such as the listener-setting key need not
        // parse the profile.
        mSP.put(USER_UUID, driver.uuid);
        mSP.put(USER_INFO, JSON.toJSONString(driver));
    }

    public DriverEntity getUserInfo() {
        String json = mSP.getString(USER_INFO);
        // Missing or empty JSON gives null, which is also the state after logout.
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, DriverEntity.class);
    }

    public String getUserUuid() {
        return mSP.getString(USER_UUID);
    }

    public void logout() {
        // Clears only the token and profile; uuid, account, province and city stay in SP after
        // logout.
        mSP.put(RetrofitRequestTool.KEY_TOKEN, null);
        mSP.put(USER_INFO, null);
    }

    public void saveAccount(String account) {
        mSP.put(ACCOUNT, account);
    }

    public String getAccount() {
        // Survives logout, since logout does not touch this key.
        return mSP.getString(ACCOUNT);
    }

    public void saveProvince(String province) {
        mSP.put(PROVINCE, province);
    }

    public void saveCity(String city) {
        mSP.put(CITY, city);
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public void saveLatLng(LatLng latLng) {
        mLatLng = latLng;
    }

    public LocationEntity getCurrentLocation() {
        return mCurrentLocation;
    }

    public void setCurrentLocation(LocationEntity location) {
        mCurrentLocation = location;
    }
}
