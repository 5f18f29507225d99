/*
 * Defines the contract for the offline map city list. The presenter loads open cities, searches
 * them by keyword, cancels a search and starts a download for a chosen OpenCityEntity. The view
 * shows the full list or the search results separately and exposes its Context.
 */
package anda.travel.driver.module.offline;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.OpenCityEntity;

import android.content.Context;

import java.util.List;

/**
 * 离线地图：城市列表
 */
public interface OfflineListContract {

    interface Presenter extends IBasePresenter {

        void loadOpenCities();

        void searchCities(String keyword);

        void cancelSearch();

        void downloadCity(OpenCityEntity city);
    }

    interface View extends IBaseView<Presenter> {

        Context getContext();

        void showCities(List<OpenCityEntity> cities);

        void showSearchResults(List<OpenCityEntity> cities);

        /**
         * A download started: the download page shows it.
         */
        void notifyOffline();
    }
}
