/*
 * Central account store for the driver app. It wraps a local source (session token, profile,
 * location) and a remote source (login, profile, system config, upgrade), and calls DriverApi
 * directly for wallet, settings, help and QR-order requests. Remote results that the app reads
 * again later (profile, system config, withdraw rules, banks, pay types) are written to SP as JSON
 * inside doOnNext, so each cached copy changes only when a subscriber actually receives the
 * server's answer. The matching local getters parse that JSON back and return null until a first
 * successful fetch.
 */
package anda.travel.driver.data.user;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.config.LoginStatus;
import anda.travel.driver.config.RemindType;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.entity.BankEntity;
import anda.travel.driver.data.entity.BillEntity;
import anda.travel.driver.data.entity.BusinessEntity;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.entity.EvaluateEntity;
import anda.travel.driver.data.entity.FeedBackEntity;
import anda.travel.driver.data.entity.HomeEntity;
import anda.travel.driver.data.entity.LocationEntity;
import anda.travel.driver.data.entity.OrderListenerEntity;
import anda.travel.driver.data.entity.PayTypeEntity;
import anda.travel.driver.data.entity.ProblemEntity;
import anda.travel.driver.data.entity.ProvinceEntity;
import anda.travel.driver.data.entity.SysConfigEntity;
import anda.travel.driver.data.entity.ToggleConfigEntity;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.data.entity.WithdrawRuleEntity;
import anda.travel.driver.data.user.local.UserLocalSource;
import anda.travel.driver.data.user.remote.UserRemoteSource;
import anda.travel.driver.module.vo.WithdrawalVO;
import anda.travel.network.RequestParams;
import anda.travel.utils.SP;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * 司机账号：登录会话、司机信息、系统参数与升级信息
 */
@Singleton
public class UserRepository {

    /**
     * Public, so other classes can read the cached system config under the same key.
     */
    public static final String SYS_CONFIG = "SYS_CONFIG";
    private static final String SCREEN_ON = "SCREEN_ON";
    private static final String VOICE_CONTROL = "VOICE_CONTROL";
    private static final String ON_SETTING = "ON_SETTING";
    /**
     * Keys for lists cached as JSON arrays; each is written only by its fetch method and read only
     * by its local getter.
     */
    private static final String WITHDRAW_RULES = "WITHDRAW_RULES";
    private static final String BANKS = "BANKS";
    private static final String PAY_TYPES = "PAY_TYPES";

    private final UserLocalSource mLocalSource;
    private final UserRemoteSource mRemoteSource;
    private final SP mSP;
    private final DriverApi mDriverApi;

    @Inject
    public UserRepository(UserLocalSource localSource, UserRemoteSource remoteSource, SP sp, DriverApi driverApi) {
        mLocalSource = localSource;
        mRemoteSource = remoteSource;
        mSP = sp;
        mDriverApi = driverApi;
    }

    public boolean isLogin() {
        return mLocalSource.isLogin();
    }

    public String getUserUuid() {
        return mLocalSource.getUserUuid();
    }

    /**
     * 登录成功后保存会话与司机信息
     */
    public Observable<DriverEntity> reqLogin(RequestParams params) {
        // The save happens inside doOnNext, before the driver reaches the subscriber, so for a
        // non-first login the token and profile are already in SP when the caller sees the result.
        return mRemoteSource.reqLogin(params).doOnNext(driver -> {
            // A first login keeps no session: the driver first sets a password of his own.
            if (driver.isFirst != LoginStatus.IS_FIRST) {
                mLocalSource.saveLogin(driver);
            }
        });
    }

    public Observable<DriverEntity> getUserInfo() {
        // Stores the fresh profile and uuid but leaves the token as it is, so this refreshes a
        // session without starting one.
        return mRemoteSource.getUserInfo().doOnNext(mLocalSource::saveUserInfo);
    }

    public void logout() {
        mLocalSource.logout();
    }

    public void saveAccount(String account) {
        mLocalSource.saveAccount(account);
    }

    public String getAccount() {
        return mLocalSource.getAccount();
    }

    /**
     * 系统参数保存在 SP 的 SYS_CONFIG（JSON）
     */
    public Observable<SysConfigEntity> sysConfig() {
        // Overwrites the whole cached config with each successful response; a failed request
        // leaves the previous value in place.
        return mRemoteSource.sysConfig().doOnNext(config -> mSP.put(SYS_CONFIG, JSON.toJSONString(config)));
    }

    public Observable<UpgradeEntity> getUpgradeInfo(String versionCode) {
        return mRemoteSource.getUpgradeInfo(versionCode);
    }

    public Observable<String> validate(String mobile, String idCard) {
        // Validate, send code, verify code and reset by code call DriverApi directly and store
        // nothing.
        return mDriverApi.validate(mobile, idCard);
    }

    public Observable<String> sendCode(String mobile) {
        return mDriverApi.sendCode(mobile);
    }

    public Observable<String> verifyCode(String mobile, String identifyCode) {
        return mDriverApi.verifyCode(mobile, identifyCode);
    }

    public Observable<DriverEntity> checkAndLogin(RequestParams params) {
        // Unlike reqLogin, this stores no token or profile, so isLogin does not change because of
        // it.
        return mDriverApi.checkAndLogin(params.getParams());
    }

    public Observable<String> resetPwByCode(String mobile, String idCard, String identifyCode, String password) {
        return mDriverApi.resetPwByCode(mobile, idCard, identifyCode, password);
    }

    public void saveProvince(String province) {
        mLocalSource.saveProvince(province);
    }

    public void saveCity(String city) {
        mLocalSource.saveCity(city);
    }

    public LatLng getLatLng() {
        // Location values are held only in memory by the local source, not in SP.
        return mLocalSource.getLatLng();
    }

    public void saveLatLng(LatLng latLng) {
        mLocalSource.saveLatLng(latLng);
    }

    public LocationEntity getCurrentLocation() {
        return mLocalSource.getCurrentLocation();
    }

    public void setCurrentLocation(LocationEntity location) {
        mLocalSource.setCurrentLocation(location);
    }

    public SP getSP() {
        // Exposes the shared SP, so other classes can read keys such as SYS_CONFIG directly.
        return mSP;
    }

    /**
     * 依附司机（不经手余额）
     */
    public boolean getIsDependDriver() {
        // Works from the locally stored profile only, so it reflects the last saved state, not the
        // server.
        DriverEntity driver = mLocalSource.getUserInfo();
        // isDepend is a boxed value, so the null check must come first; for example, a missing
        // profile or a null isDepend gives false, and only the value 1 gives true.
        return driver != null && driver.isDepend != null && driver.isDepend == 1;
    }

    // ---- 我的 ----

    private DriverEntity mTempDriverEntity;

    /**
     * The driver of a first login, shown until he goes back to log in.
     */
    public DriverEntity getTempDriverEntity() {
        return mTempDriverEntity;
    }

    public void setTempDriverEntity(DriverEntity driver) {
        // Held only in this field and never written to SP, so it is lost when the process ends.
        mTempDriverEntity = driver;
    }

    public DriverEntity getUserInfoFromLocal() {
        // Null before any login or profile fetch has stored a profile.
        return mLocalSource.getUserInfo();
    }

    public Observable<DriverEntity> getUserInfoFromRemote() {
        // Goes through getUserInfo, so it also refreshes the stored profile.
        return getUserInfo();
    }

    public Observable<EvaluateEntity> getEvaluates() {
        return mDriverApi.getEvaluates();
    }

    // ---- 设置 ----

    public Observable<String> checkPwd(String password) {
        return mDriverApi.checkPwd(password);
    }

    public Observable<String> resetPw(String password, String oldPassword) {
        return mDriverApi.resetPw(password, oldPassword);
    }

    /**
     * Ends the session on the server; the local sign-out is the caller's.
     */
    public Observable<String> reqLogout() {
        return mDriverApi.logout();
    }

    public boolean isScreenOn() {
        // Screen-on and voice-control settings are plain booleans in SP, shared by every driver on
        // the device.
        return mSP.getBoolean(SCREEN_ON);
    }

    public void setScreenOn(boolean isOn) {
        mSP.put(SCREEN_ON, isOn);
    }

    /**
     * 听单时是否用语音接单
     */
    public boolean getIsVoiceControl() {
        return mSP.getBoolean(VOICE_CONTROL);
    }

    public void setIsVoiceControl(boolean isOpen) {
        mSP.put(VOICE_CONTROL, isOpen);
    }

    /**
     * Whether the driver listens to every order, as the listening settings were last saved.
     */
    public boolean isReportAll() {
        // The key joins the listener setting prefix with the uuid, so each driver has his own
        // setting; a null uuid turns into the text "null" in the key.
        String json = mSP.get(DutyRepository.LISTENER_SETTING + getUserUuid());
        // With no saved setting the answer is true; otherwise only a saved remind type equal to
        // RemindType.ALL gives true.
        return json == null || JSON.parseObject(json, OrderListenerEntity.class).getRemindType() == RemindType.ALL.getType();
    }

    public String getLocalDriverUuid() {
        // Same value as getUserUuid, read from the local session.
        return getUserUuid();
    }

    public void setIsOnSetting(boolean isOn) {
        mSP.put(ON_SETTING, isOn);
    }

    // ---- 钱包 ----

    /**
     * The driver with the wallet's balance.
     */
    public Observable<DriverEntity> getWallet() {
        return mDriverApi.getWallet();
    }

    public Observable<BillEntity> reqBills(int page, int period, String startDate, String endDate, String billType) {
        // All filters pass through unchanged; nothing is cached, unlike the withdraw rules and
        // bank list below.
        return mDriverApi.getBills(page, period, startDate, endDate, billType);
    }

    /**
     * The rules as last fetched, kept so the next visit shows them at once.
     */
    public Observable<List<WithdrawRuleEntity>> withdrawRule() {
        return mDriverApi.withdrawRule().doOnNext(rules -> mSP.put(WITHDRAW_RULES, JSON.toJSONString(rules)));
    }

    public List<WithdrawRuleEntity> getWithdrawRuleFromLocal() {
        String json = mSP.get(WITHDRAW_RULES);
        // Null when rules were never fetched; otherwise the list from the last successful fetch.
        return json == null ? null : JSON.parseArray(json, WithdrawRuleEntity.class);
    }

    public Observable<List<BankEntity>> reqBankList() {
        // Caches the bank list on each successful response for getBankListFromLocal.
        return mDriverApi.bankList().doOnNext(banks -> mSP.put(BANKS, JSON.toJSONString(banks)));
    }

    public List<BankEntity> getBankListFromLocal() {
        String json = mSP.get(BANKS);
        return json == null ? null : JSON.parseArray(json, BankEntity.class);
    }

    public Observable<List<ProvinceEntity>> reqCities() {
        // Cities, withdrawal info and the withdrawal itself go straight to the API without
        // caching.
        return mDriverApi.cities();
    }

    public Observable<WithdrawalVO> reqWithdrawalInfo() {
        return mDriverApi.withdrawalInfo();
    }

    public Observable<String> withdrawal(double amount, String account, int payType, String password,
                                         String bank, String province, String city) {
        return mDriverApi.withdrawal(amount, account, payType, password, bank, province, city);
    }

    // ---- 帮助中心 ----

    public Observable<List<ProblemEntity>> reqProblems() {
        return mDriverApi.problems();
    }

    public Observable<List<FeedBackEntity>> getFeedbacks(int page) {
        return mDriverApi.feedbacks(page);
    }

    public Observable<String> addFeedback(String content) {
        return mDriverApi.addFeedback(content);
    }

    public Observable<HomeEntity> reqWorkInfo() {
        return mDriverApi.workInfo();
    }

    public Observable<String> getUserSig() {
        return mDriverApi.userSig();
    }

    public Observable<String> recording(RequestParams params) {
        return mDriverApi.recording(params.getParams());
    }

    public Observable<ToggleConfigEntity> getLogSwitch() {
        return mDriverApi.logSwitch();
    }

    /**
     * 上次从服务器取到的支付方式（SP 的 PAY_TYPES），没有时为 null
     */
    public List<PayTypeEntity> getLocalPayTypeList() {
        String json = mSP.get(PAY_TYPES);
        return json == null ? null : JSON.parseArray(json, PayTypeEntity.class);
    }

    public Observable<List<PayTypeEntity>> getPayTypeList() {
        // Each successful response replaces the list that getLocalPayTypeList reads.
        return mDriverApi.payTypes().doOnNext(list -> mSP.put(PAY_TYPES, JSON.toJSONString(list)));
    }

    // ---- 扫码下单 ----

    public Observable<List<BusinessEntity>> getDriBusiList(HashMap<String, String> params) {
        // The params map passes through unchanged; the result is not cached, unlike the chosen
        // business below.
        return mDriverApi.busiList(params);
    }

    /**
     * The business the driver last chose for QR orders (SP "TYPE_DEF"), or null.
     */
    public BusinessEntity getTypeDef() {
        String json = mSP.get("TYPE_DEF");
        return json == null ? null : JSON.parseObject(json, BusinessEntity.class);
    }

    public void setTypeDef(BusinessEntity business) {
        // Replaces the previous choice, which getTypeDef then reads back.
        mSP.put("TYPE_DEF", JSON.toJSONString(business));
    }
}
