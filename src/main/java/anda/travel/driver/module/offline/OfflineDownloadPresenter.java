/*
 * Presents the list of offline map cities and drives their downloads through the OfflineMapManager
 * obtained from OfflineRepository. loadCityList builds a CityList on an Rx chain and stores it in
 * the cityList field. update and redownload later read that field, so they do nothing until a load
 * has succeeded. The bulk actions (update, redownload, pauseAll) follow the same Rx pattern and
 * clear the matching view selection on success. Offline events from EventBus trigger a reload,
 * which works only after registerEventBus; detachView unregisters.
 */
package anda.travel.driver.module.offline;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.CityList;
import anda.travel.driver.data.offline.OfflineRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.OfflineEvent;
import anda.travel.utils.Logger;
import anda.travel.utils.RxUtil;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class OfflineDownloadPresenter extends BasePresenter implements OfflineDownloadContract.Presenter {
    /**
     * Last list shown to the view; it is null until the first load succeeds, and updateCities and
     * redownloadPaused read it.
     */
    CityList cityList;
    OfflineDownloadContract.View view;
    OfflineRepository offlineRepository;
    UserRepository userRepository;

    @Inject
    public OfflineDownloadPresenter(OfflineDownloadContract.View view, OfflineRepository offlineRepository,
                                    UserRepository userRepository) {
        this.view = view;
        this.offlineRepository = offlineRepository;
        this.userRepository = userRepository;
    }

    /**
     * Must be called before onOfflineEvent can receive anything; detachView undoes it.
     */
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void start() {
        super.start();
        loadCityList();
    }

    @Override
    public void loadCityList() {
        // The null item only starts the chain; all the work happens in buildCityList.
        subscriptions.add(Observable.just((Object) null)
                .compose(RxUtil.ioToMainTransformer())
                .map(this::buildCityList)
                .subscribe(this::showCityList, this::onLoadError));
    }

    /**
     * Merges the cities still downloading and the cities already downloaded into one list,
     * downloading ones first, and records how many lead it. For example, 2 downloading and 3
     * downloaded cities give a list of 5 with downloadingCount 2. Either SDK list may be null and
     * then adds nothing.
     */
    private CityList buildCityList(Object object) {
        boolean hasLoading = false;
        boolean hasPause = false;

        OfflineMapManager offlineMapManager = this.offlineRepository.getOfflineMapManager();

        ArrayList<OfflineMapCity> downloadingCityList = offlineMapManager.getDownloadingCityList();
        ArrayList<OfflineMapCity> downloadOfflineMapCityList = offlineMapManager.getDownloadOfflineMapCityList();

        List<OfflineMapCity> result = new ArrayList<OfflineMapCity>();

        if (downloadingCityList != null) {
            result.addAll(downloadingCityList);
        }

        if (downloadOfflineMapCityList != null) {
            result.addAll(downloadOfflineMapCityList);
        }

        // The count marks the prefix of result that redownloadPaused walks, so the order of the
        // two addAll calls above must stay as it is.
        CityList cityList = new CityList(result, downloadingCityList == null ? 0 : downloadingCityList.size());

        // 检查是否有正在下载或已暂停的任务
        if (downloadingCityList != null && downloadingCityList.size() > 0) {
            for (OfflineMapCity city : downloadingCityList) {
                int state = city.getState();
                // States 0 and 2 count as loading and states 3 and 5 as paused; any other state
                // sets neither flag.
                if (state == 0 || state == 2) {
                    hasLoading = true;
                } else if (state == 3 || state == 5) {
                    hasPause = true;
                }

                // Once both flags are set, no later city can change them, so the loop stops early.
                if (hasLoading && hasPause) {
                    break;
                }
            }

            // The flags are set only when some city is downloading; otherwise they keep the values
            // CityList was built with.
            cityList.hasLoading = hasLoading;
            cityList.hasPausing = hasPause;
        }


        if (downloadOfflineMapCityList != null && downloadOfflineMapCityList.size() > 0) {
            ArrayList<OfflineMapCity> updateList = new ArrayList<>();
            for (OfflineMapCity city : downloadOfflineMapCityList) {
                // Only downloaded cities in state 7 are collected for the bulk update.
                if (city.getState() == 7) {
                    updateList.add(city);
                }
            }

            // updateList is only assigned when some downloaded city is in state 7. Otherwise it is
            // left as constructed.
            if (updateList.size() > 0) {
                cityList.updateList = updateList;
            }
        }
        return cityList;
    }

    private void showCityList(CityList data) {
        // Stored before showing, so the bulk actions act on the same list the user sees.
        this.cityList = data;
        view.showCityList(data);
    }

    final void onLoadError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void removeCity(String name) {
        // The name passes through map unchanged so the success logger can report it.
        subscriptions.add(Observable.just(name)
                .compose(RxUtil.ioToMainTransformer())
                .map(this::removeCityFromManager)
                .subscribe(OfflineDownloadPresenter::logDeletion,
                        OfflineDownloadPresenter::logDeleteError));
    }

    private String removeCityFromManager(String name) {
        offlineRepository.getOfflineMapManager().remove(name);
        return name;
    }

    private static void logDeletion(String name) {
        Logger.info("删除：" + name);
    }

    static void logDeleteError(Throwable t) {
        Logger.info("删除失败");
    }

    @Override
    public void updateCity(String name) {
        try {
            // The exception is caught here, so when one city fails, updateCities still goes on to
            // the remaining cities.
            offlineRepository.getOfflineMapManager().updateOfflineCityByName(name);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void downloadCity(String name) {
        offlineRepository.asyncDownloadOrPause(name);
    }

    @Override
    public void toggleCity(String name) {
        // Makes the same repository call as downloadCity; whether it starts or pauses a download
        // is left to the repository.
        offlineRepository.asyncDownloadOrPause(name);
    }

    @Override
    public void update() {
        subscriptions.add(Observable.just((Object) null)
                .compose(RxUtil.ioToMainTransformer())
                .map(this::updateCities)
                .subscribe(this::notifyUpdateFinished, OfflineDownloadPresenter::ignoreUpdateError));
    }


    private Object updateCities(Object o) {
        // Does nothing when no list has been loaded or when no city was marked for update.
        if (cityList != null && cityList.updateList != null && cityList.updateList.size() > 0) {
            for (OfflineMapCity city : cityList.updateList) {
                updateCity(city.getCity());
            }
        }

        return o;
    }

    private void notifyUpdateFinished(Object o) {
        view.setUpdateAllSelected(false);
    }

    /**
     * Errors are swallowed, and setUpdateAllSelected is then never called, so the view gets no
     * completion signal on failure.
     */
    private static void ignoreUpdateError(Throwable throwable) {
        // Ignore this error.
    }

    @Override
    public void redownload() {
        subscriptions.add(Observable.just((Object) null)
                .compose(RxUtil.ioToMainTransformer())
                .map(this::redownloadPaused)
                .subscribe(this::notifyRedownloadDone, OfflineDownloadPresenter::ignoreRedownloadError));
    }

    private Object redownloadPaused(Object o) {
        // Only the first downloadingCount entries are downloading cities, so the loop stops there
        // even though the list also holds downloaded ones.
        if (cityList != null && cityList.list != null && cityList.downloadingCount > 0) {
            int count = cityList.downloadingCount;
            List<OfflineMapCity> cities = new ArrayList<>();
            cities.addAll(cityList.list);

            for (int i = 0; i < cities.size() && i < count; i++) {
                OfflineMapCity city = cities.get(i);
                // Every downloading city not in state 0 is requested again. With count 2 and
                // states 0 and 3, only the second city is requested.
                if (city.getState() != 0) {
                    Logger.error("-----> 重新下载：" + city.getCity());
                    downloadCity(city.getCity());
                }
            }
        }

        return o;
    }

    private void notifyRedownloadDone(Object o) {
        view.setDownloadAllSelected(false);
    }

    private static void ignoreRedownloadError(Throwable throwable) {
        // Ignore this error.
    }

    @Override
    public void pauseAll() {
        subscriptions.add(Observable.just((Object) null)
                .compose(RxUtil.ioToMainTransformer())
                .map(this::stopDownloads)
                .subscribe(this::notifyPauseDone, OfflineDownloadPresenter::ignoreStopError));
    }

    private Object stopDownloads(Object o) {
        // Stops the manager's downloads as a whole rather than city by city.
        offlineRepository.getOfflineMapManager().stop();
        return o;
    }

    private void notifyPauseDone(Object o) {
        view.setPauseAllSelected(false);
    }

    private static void ignoreStopError(Throwable throwable) {
        // Ignore this error.
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfflineEvent(OfflineEvent event) {
        // Types 10, 11 and 12 reload the list on the main thread; all other event types are
        // ignored.
        switch (event.type) {
            case 10:
            case 11:
            case 12:
                loadCityList();
                break;
            default:
                break;
        }
    }
}
