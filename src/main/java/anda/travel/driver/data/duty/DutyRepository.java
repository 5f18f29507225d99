/*
 * Tracks whether the driver is on duty and for how long, keeping one AnalyzeDutyTime record in
 * memory that is updated after the server confirms each duty change. Duty time is counted locally:
 * updateDutyTime folds elapsed on-duty time into the record, and setOnDuty closes one period
 * before it starts the next. It also keeps each driver's listening setting in SP as JSON and
 * relays the upload of settings and logs through DutyRemoteSource.
 */
package anda.travel.driver.data.duty;

import anda.travel.driver.config.DutyStatus;
import anda.travel.driver.data.duty.remote.DutyRemoteSource;
import anda.travel.driver.data.entity.AnalyzeDutyTime;
import anda.travel.driver.data.entity.OrderListenerEntity;
import anda.travel.utils.Logger;
import anda.travel.utils.SP;

import com.alibaba.fastjson.JSON;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 出车状态与出车时长
 */
@Singleton
public class DutyRepository {

    /** The listening settings of a driver: LISTENER_SETTING + the driver's uuid (JSON). */
    public static final String LISTENER_SETTING = "LISTENER_SETTING_";

    private final DutyRemoteSource mRemoteSource;
    private final SP mSP;
    private AnalyzeDutyTime mDutyTime;
    private boolean mIsOrderOngoing;

    @Inject
    public DutyRepository(DutyRemoteSource remoteSource, SP sp) {
        mRemoteSource = remoteSource;
        mSP = sp;
    }

    public int getIsOnDuty() {
        // With no record yet, the driver counts as off duty.
        return mDutyTime != null && mDutyTime.onDuty ? DutyStatus.ON_DUTY_INT : DutyStatus.OFF_DUTY_INT;
    }

    public boolean getIsOrderOngoing() {
        return mIsOrderOngoing;
    }

    /**
     * Set by the order screen as it shows an order, and by the home page's ongoing-order banner.
     */
    public void setOrderOngoing(boolean ongoing) {
        mIsOrderOngoing = ongoing;
    }

    /**
     * 传入新的记录；传 null 时把出车中的时长累计到当前
     */
    public void updateDutyTime(AnalyzeDutyTime dutyTime) {
        if (dutyTime != null) {
            mDutyTime = dutyTime;
        } else if (mDutyTime != null && mDutyTime.onDuty) {
            // On duty since startTime 1000 with duration 500, a call at now 4000 gives duration
            // 3500 and startTime 4000, so a second call never counts the same span twice.
            long now = System.currentTimeMillis();
            mDutyTime.duration += now - mDutyTime.startTime;
            mDutyTime.startTime = now;
        }
    }

    public void updateDutyLog(boolean logout, int appState) {
        // Runs on the io scheduler and nothing waits for it: success is ignored and errors are
        // only logged.
        mRemoteSource.uploadDutyLog(logout, appState)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, throwable -> Logger.error("DutyRepository#updateDutyLog(): " + throwable.getMessage()));
    }

    /**
     * 出车：服务器记下后，本地从现在开始累计出车时长
     */
    public Observable<String> reqOnDuty() {
        // doOnNext runs only for a server reply, so on error the local record stays as it was.
        return mRemoteSource.onDuty().doOnNext(result -> setOnDuty(true));
    }

    /**
     * 收车：服务器记下后，本地出车时长停止累计
     */
    public Observable<String> reqOffDuty() {
        return mRemoteSource.offDuty().doOnNext(result -> setOnDuty(false));
    }

    public void setOnDuty(boolean onDuty) {
        // Folding first keeps the time since the last startTime, which replacing the record at
        // once would drop. When going off duty, the new record carries the total but stops
        // growing.
        updateDutyTime(null);
        long duration = mDutyTime == null ? 0 : mDutyTime.duration;
        updateDutyTime(new AnalyzeDutyTime(onDuty, System.currentTimeMillis(), duration));
    }

    /**
     * The driver's listening settings as last saved; every order, at any time, before any.
     */
    public OrderListenerEntity getListenerSetting(String driverUuid) {
        String json = mSP.get(LISTENER_SETTING + driverUuid);
        // With no saved value the result is a fresh entity: remindType 0 (ALL) and no time bounds.
        return json == null ? new OrderListenerEntity() : JSON.parseObject(json, OrderListenerEntity.class);
    }

    public void saveListenerSetting(String driverUuid, OrderListenerEntity setting) {
        mSP.put(LISTENER_SETTING + driverUuid, JSON.toJSONString(setting));
    }

    /**
     * Only sends to the server, while saveListenerSetting only writes locally; neither calls the
     * other.
     */
    public Observable<String> reqSaveListenerSetting(int remindType, String appointTimeStart, String appointTimeEnd) {
        return mRemoteSource.saveListenerSetting(remindType, appointTimeStart, appointTimeEnd);
    }
}
