/*
 * Presenter for the offline map city list. It loads the opened cities from OfflineRepository and
 * merges each with the AMap offline map record, placing the device's last known city first. It
 * filters the cached list by keyword and starts or pauses downloads. It rebuilds the list when
 * certain offline events arrive. The fields cities and keyword are shared by loading and
 * searching. registerEventBus must be called before events can reach onOfflineEvent, and
 * detachView unregisters and cancels any pending search.
 */
package anda.travel.driver.module.offline;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.OpenCityEntity;
import anda.travel.driver.data.offline.OfflineRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.OfflineEvent;
import anda.travel.utils.Logger;
import anda.travel.utils.RxUtil;
import anda.travel.utils.ToastUtil;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;

public class OfflineListPresenter extends BasePresenter implements OfflineListContract.Presenter {

    OfflineListContract.View view;
    OfflineRepository offlineRepository;
    UserRepository userRepository;

    /**
     * Last list built by buildCityList. It stays null until the first load succeeds, and searches
     * filter this cached copy.
     */
    List<OpenCityEntity> cities;

    /**
     * Latest search text. While it is non-empty, a reloaded list is cached but not shown, so a
     * background refresh does not replace the visible search results.
     */
    String keyword;
    /**
     * Kept apart from subscriptions so that a new search or detachView can cancel only the pending
     * search.
     */
    Subscription searchSubscription;

    @Inject
    public OfflineListPresenter(OfflineListContract.View view,
                                OfflineRepository offlineRepository,
                                UserRepository userRepository) {
        this.view = view;
        this.offlineRepository = offlineRepository;
        this.userRepository = userRepository;
    }

    /**
     * Pairs with the unregister in detachView; without this call onOfflineEvent receives nothing.
     */
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void start() {
        super.start();

        loadOpenCities();
    }

    @Override
    public void detachView() {
        super.detachView();

        EventBus.getDefault().unregister(this);
        cancelSearch();
    }

    @Override
    public void loadOpenCities() {
        // Fetches the server list, turns it into merged entries, then caches and shows them
        // through applyCities. Failures go to onLoadError.
        subscriptions.add(offlineRepository.getOpenCityList()
                .compose(RxUtil.ioToMainTransformer())
                .map(list -> buildCityList(list))
                .subscribe(this::applyCities, this::onLoadError));
    }

    // 构建城市列表
    private List buildCityList(List list) {
        List cities = new ArrayList();
        OfflineMapManager offlineMapManager = offlineRepository.getOfflineMapManager();

        // 当前定位城市
        AMapLocationClient client = new AMapLocationClient(view.getContext());
        // Only the cached last fix is read. The client is destroyed at once, so no new location is
        // requested.
        AMapLocation location = client.getLastKnownLocation();
        client.onDestroy();
        // An empty name means no location entry is added. The same value is used below to drop the
        // duplicate server entry.
        String cityName = location == null ? "" : location.getCity();
        if (!TextUtils.isEmpty(cityName)) {
            OfflineMapCity offlineCity = offlineMapManager.getItemByCityName(cityName);
            if (offlineCity != null) {
                OpenCityEntity locationCity = new OpenCityEntity();
                locationCity.cityName = offlineCity.getCity();
                locationCity.isCurrent = true;
                locationCity.adcode = offlineCity.getAdcode();
                locationCity.jianpin = offlineCity.getJianpin();
                locationCity.state = offlineCity.getState();
                locationCity.size = offlineCity.getSize();
                // Index 0 keeps the location city at the head of the list.
                cities.add(0, locationCity);
                offlineRepository.print(offlineCity);
            }
        }

        // 已开通城市
        if (list != null && list.size() > 0) {
            for (Object o : list) {
                OpenCityEntity entity = (OpenCityEntity) o;
                // Entries without a name cannot be looked up in the offline manager, so they are
                // skipped.
                if (TextUtils.isEmpty(entity.cityName)) {
                    continue;
                }

                // 去掉定位城市
                if (!cityName.equals(entity.cityName)) {
                    OfflineMapCity offlineCity = offlineMapManager.getItemByCityName(entity.cityName);
                    // Server cities that the offline manager does not know are left out of the
                    // list.
                    if (offlineCity != null) {
                        entity.adcode = offlineCity.getAdcode();
                        entity.jianpin = offlineCity.getJianpin();
                        entity.state = offlineCity.getState();
                        entity.size = offlineCity.getSize();
                        cities.add(entity);
                        offlineRepository.print(offlineCity);
                    }
                }
            }
        }
        return cities;
    }

    // 应用城市列表
    private void applyCities(List cities) {
        this.cities = cities;
        if (TextUtils.isEmpty(keyword)) {
            view.showCities(cities);
        }
    }

    // 错误处理
    final void onLoadError(Throwable e) {
        showNetworkError(e, R.string.network_error, view, userRepository);
    }

    @Override
    public void searchCities(String keyword) {
        this.keyword = keyword;
        // Cancelling first ensures that a slower earlier search cannot deliver results after a
        // newer keyword.
        cancelSearch();

        if (!TextUtils.isEmpty(keyword)) {
            searchSubscription = Observable.just(keyword)
                    .compose(RxUtil.ioToMainTransformer())
                    .map(s -> filterCities(keyword, s))
                    .subscribe(this::showResults, this::onLoadError);
        } else {
            // An empty keyword restores the full cached list, which is still null if no load has
            // finished.
            view.showCities(cities);
        }
    }

    // 搜索城市
    final List filterCities(String keyword, String s) {
        List matches = new ArrayList();

        if (cities != null) {
            for (OpenCityEntity city : cities) {
                // A city matches if its name contains the keyword or its jianpin starts with the
                // lowercased keyword. For example, "HZ" becomes "hz" and matches jianpin values
                // beginning with "hz".
                if (city.cityName.contains(keyword) ||
                        city.jianpin.startsWith(keyword.toLowerCase())) {
                    matches.add(city);
                }
            }
        }

        return matches;
    }

    // 显示搜索结果
    private void showResults(final List result) {
        view.showSearchResults(result);
    }

    @Override
    public void cancelSearch() {
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
            searchSubscription = null;
        }
    }

    @Override
    public void downloadCity(OpenCityEntity city) {
        // States 4 and 1 return without any request.
        if (city.state == 4 || city.state == 1) {
            return;
        }

        subscriptions.add(Observable.just(city.cityName)
                .compose(RxUtil.ioToMainTransformer())
                .map(s -> downloadOrPause(s))
                .subscribe(this::onDownloadRequested, OfflineListPresenter::showDownloadError));
    }

    // 下载或暂停
    private String downloadOrPause(final String cityName) {
        OfflineMapManager offlineMapManager = offlineRepository.getOfflineMapManager();
        OfflineMapCity offlineMapCity = offlineMapManager.getItemByCityName(cityName);
        int state = offlineMapCity.getState();

        Logger.error("-----> state = " + state);

        // Only a non-zero state reaches asyncDownloadOrPause. A zero state just passes the name
        // on.
        if (state != 0) {
            offlineRepository.asyncDownloadOrPause(cityName);
        }
        return cityName;
    }

    // 刷新离线地图列表
    private void onDownloadRequested(final String cityName) {
        // The view is notified whatever the state was, even when no download call was made.
        view.notifyOffline();
    }

    private static void showDownloadError(final Throwable e) {
        ToastUtil.getInstance().showToast("下载失败");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfflineEvent(OfflineEvent event) {
        // Types 10 and 12 rebuild the whole list so that states and sizes are read again from the
        // offline manager. Other types are ignored.
        switch (event.type) {
            case 10:
            case 12:
                loadOpenCities();
                break;
            default:
                break;
        }
    }

}
