/*
 * Wraps the AMap offline map manager so the app can decide whether to prompt a driver to download
 * a city's offline map, start that download, and relay the download and remove callbacks to the
 * rest of the app as OfflineEvent posts on the default EventBus. The prompt choice is kept in SP
 * as a mode value plus a timestamp, which getIfCheckRemind reads back. The manager can be torn
 * down with destroy() and is rebuilt lazily by getOfflineMapManager(), so callers should go
 * through that getter, not the field. The open-city list comes straight from OfflineApi.
 */
package anda.travel.driver.data.offline;

import anda.travel.driver.api.OfflineApi;
import anda.travel.driver.common.Application;
import anda.travel.driver.data.entity.OpenCityEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.OfflineEvent;
import anda.travel.utils.Logger;
import anda.travel.utils.SP;

import android.text.format.DateUtils;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

@Singleton
public class OfflineRepository implements OfflineSource, OfflineMapManager.OfflineMapDownloadListener {

    // 不再提醒
    private final static int REMIND_NOT = 1;
    // 若选 稍后， 则 提醒一次 后， 24小时 不再提醒下载。
    private final static int REMIND_LATER = 2;
    /**
     * SP keys: the stored prompt mode (REMIND_NOT, REMIND_LATER, or unset) and the time in
     * milliseconds when "later" was chosen.
     */
    private final static String OFFLINE_REMIND = "OFFLINE_REMIND";
    private final static String OFFLINE_TIMESTAMP = "OFFLINE_TIMESTAMP";

    UserRepository mUserRepository;
    OfflineApi mOfflineApi;
    SP mSP;
    /**
     * Built when the repository is constructed, with this object as listener, so the AMap
     * callbacks below land on this instance.
     */
    OfflineMapManager mOfflineMapManager = new OfflineMapManager(Application.getContext(), this);

    @Inject
    public OfflineRepository(UserRepository userRepository, OfflineApi offlineApi, SP sp) {
        mUserRepository = userRepository;
        mOfflineApi = offlineApi;
        mSP = sp;
    }

    @Override
    public OfflineMapManager getOfflineMapManager() {
        // Rebuilds the manager if destroy() has cleared it, so the result is not null after
        // destroy().
        create();
        return mOfflineMapManager;
    }

    @Override
    public void create() {
        if (mOfflineMapManager == null) {
            mOfflineMapManager = new OfflineMapManager(Application.getContext(), this);
        }
    }

    @Override
    public void destroy() {
        if (mOfflineMapManager != null) {
            mOfflineMapManager.destroy();
        }
        // Cleared even when it was already null, so a later create() or getter call starts a new
        // manager.
        mOfflineMapManager = null;
    }

    @Override
    public void setNotRemind() {
        mSP.put(OFFLINE_REMIND, REMIND_NOT);
    }

    @Override
    public void setLaterRemind() {
        mSP.put(OFFLINE_REMIND, REMIND_LATER);
        mSP.put(OFFLINE_TIMESTAMP, System.currentTimeMillis());
    }

    @Override
    public boolean getIfCheckRemind() {
        switch (mSP.getInt(OFFLINE_REMIND, 0)) {
            case REMIND_NOT:
                // 不再提醒
                return false;
            case REMIND_LATER:
                // 判断两次提醒时间差（时间戳），若大于24小时，则弹窗
                return !(Math.abs(System.currentTimeMillis() - mSP.getLong(OFFLINE_TIMESTAMP)) <= DateUtils.DAY_IN_MILLIS);
            default:
                // No mode saved yet (read as 0) means the prompt should be shown.
                return true;
        }
    }

    @Override
    public boolean syncNeedsDownload(String city) {
        Logger.error("-----> city = "+city);
        List<OfflineMapCity> list = getOfflineMapManager().getDownloadOfflineMapCityList();
        Logger.error("-----> list.size = " + (list == null ? 0 : list.size()));
        // With no list from the manager, the city is treated as not downloaded.
        if (list == null) {
            return true;
        }
        for (OfflineMapCity each : list) {
            Logger.error("-----> cityName = "+each.getCity());
            // Matches by prefix in either direction, so "Shenzhen" and "Shenzhen City" count as
            // the same city; an empty city string matches any downloaded entry.
            if (each.getCity().equals(city) || each.getCity().startsWith(city) || city.startsWith(each.getCity())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void asyncDownloadOrPause(String city) {
        try {
            getOfflineMapManager().downloadByCityName(city);
        } catch (AMapException e) {
            e.printStackTrace();
            Logger.error("-----> asyncDownloadOrPause出现异常！");
        }
    }

    @Override
    public Observable<List<OpenCityEntity>> getOpenCityList() {
        return mOfflineApi.getOpenCityList();
    }



    @Override
    public void print(OfflineMapCity offlineMapCity) {
        if (offlineMapCity == null) {
            Logger.error("为空！！！");
            return;
        }
        Logger.error("city="+offlineMapCity.getCity()
                +"\nurl="+ offlineMapCity.getUrl()
                +"\nversion="+ offlineMapCity.getVersion()
                +"\nadcode="+ offlineMapCity.getAdcode()
                +"\ncode="+ offlineMapCity.getCode()
                +"\nJianping="+ offlineMapCity.getJianpin()
                +"\nPinyin="+ offlineMapCity.getPinyin()
                +"\ncompleteCode="+offlineMapCity.getcompleteCode()
                +"\nsize="+ offlineMapCity.getSize()
                +"\nstate="+ offlineMapCity.getState());
    }

    @Override
    public void onDownload(int status, int completeCode, String name) {
        Logger.error("onDownload：\nstatus = "+status +"\ncompleteCode = "+completeCode +"\nname = "+name);
        // Posts on every progress callback: 12 once completeCode reaches 100, otherwise 11.
        int what = completeCode == 100 ? 12 : 11;
        EventBus.getDefault().post(new OfflineEvent(what));
    }

    @Override
    public void onRemove(boolean success, String name, String describe) {
        Logger.error("onRemove：\nsuccess = "+success +"\nname = "+name +"\ndescribe = "+describe);
        // A failed removal posts nothing and is only logged.
        if (success) {
            EventBus.getDefault().post(new OfflineEvent(10));
        }
    }

    @Override
    public void onCheckUpdate(boolean hasNew, String name) {
        Logger.error("onCheckUpdate：\nhasNew = "+hasNew +"\nname = "+name);
    }

}
