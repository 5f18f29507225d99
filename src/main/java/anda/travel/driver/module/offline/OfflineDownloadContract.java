/*
 * Defines the contract for the offline map download-management page. The presenter loads the city
 * list, acts on one city by name and acts on all cities at once. The view shows the list and marks
 * which of the update-all, download-all and pause-all controls is selected.
 */
package anda.travel.driver.module.offline;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.CityList;

/**
 * 离线地图：下载管理
 */
public interface OfflineDownloadContract {

    interface Presenter extends IBasePresenter {

        void loadCityList();

        void removeCity(String name);

        void updateCity(String name);

        void downloadCity(String name);

        void toggleCity(String name);

        void update();

        void redownload();

        void pauseAll();
    }

    interface View extends IBaseView<Presenter> {

        void showCityList(CityList cityList);

        void setUpdateAllSelected(boolean selected);

        void setDownloadAllSelected(boolean selected);

        void setPauseAllSelected(boolean selected);
    }
}
