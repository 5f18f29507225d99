/*
 * Shows the offline map download list and its bulk update, download and pause controls, with an
 * injected OfflineDownloadPresenter doing the work. onAttach builds the Dagger component, which
 * supplies the presenter before onCreateView uses it. onCreateView sets up the adapter and calls
 * registerEventBus on the presenter, and each onResume calls start(). The presenter reports back
 * through showCityList and the three setters, whose selected states later decide whether the bulk
 * buttons act. Row clicks are routed by the city's state, and the switch button posts an
 * OfflineEvent that moves the host activity's pager.
 */
package anda.travel.driver.module.offline;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.data.entity.CityList;
import anda.travel.driver.event.OfflineEvent;
import anda.travel.driver.module.offline.dagger.DaggerOfflineDownloadComponent;
import anda.travel.driver.module.offline.dagger.OfflineDownloadModule;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.offlinemap.OfflineMapCity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class OfflineDownloadFragment extends BaseFragment implements OfflineDownloadContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_updateall)
    TextView mTvUpdateall;
    @BindView(R.id.layout_updateall)
    LinearLayout mLayoutUpdateall;
    @BindView(R.id.tv_downloadall)
    TextView mTvDownloadall;
    @BindView(R.id.layout_downloadall)
    LinearLayout mLayoutDownloadall;
    @BindView(R.id.tv_pauseall)
    TextView mTvPauseall;
    @BindView(R.id.layout_pauseall)
    LinearLayout mLayoutPauseall;
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.tv_switch)
    TextView mTvSwitch;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    /**
     * Filled in onAttach, which runs before onCreateView, so it is set by the time
     * registerEventBus is called.
     */
    @Inject
    OfflineDownloadPresenter presenter;

    OfflineDownloadAdapter adapter;
    /**
     * Remembers the city whose delete dialog is open, so the confirmation handler knows what to
     * remove.
     */
    OfflineMapCity selectedCity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_offline_download, container, false);
        ButterKnife.bind(this, rootView);

        adapter = new OfflineDownloadAdapter(rootView.getContext());
        // The click listener hands over an untyped item, so it is cast here to the adapter's
        // element type.
        adapter.setOnClickListener(R.id.layout_item, (position, itemView, item) -> {
            onItemClick(position, itemView, (OfflineMapCity) item);
        });
        adapter.setEmptyView(mLayoutEmpty);
        mRecyclerView.setAdapter(adapter);

        presenter.registerEventBus();

        return rootView;
    }

    private void onItemClick(int position, View view, OfflineMapCity city) {
        if (isFastClick()) return;

        selectedCity = city;
        // Dispatch by state: states 0 and 2 toggle, 1 does nothing, 4 asks to confirm deletion and
        // 7 updates. Any other state downloads only for rows in the unfinished section. Example:
        // with downloadingCount 2, state 3 at position 0 starts a download, while the same state
        // at position 3 does nothing.
        switch (city.getState()) {
            case 0:
            case 2:
                presenter.toggleCity(city.getCity());
                break;
            case 1:
                break;
            case 4://显示删除
                // The dialog calls back for both buttons; onDeleteConfirmed filters out cancel.
                new OfflineDeleteDialog(getContext(), v -> onDeleteConfirmed(v)).show();
                break;
            case 7://待更新
                presenter.updateCity(city.getCity());
                break;
            default:
                if (position < adapter.getDownloadingCount()) {
                    presenter.downloadCity(city.getCity());
                }
                break;
        }
    }

    private void onDeleteConfirmed(View v) {
        // Any click other than delete, or a click when no city is stored, removes nothing.
        if (v.getId() == R.id.tv_delete && selectedCity != null) {
            presenter.removeCity(selectedCity.getCity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this page asks the presenter to refresh.
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new component is built on each attach, with this fragment as the module's view. The
        // app component must already be available.
        DaggerOfflineDownloadComponent.builder()
            .setAppComponent(Application.getAppComponent())
            .setOfflineDownloadModule(new OfflineDownloadModule(this))
            .build()
            .inject(this);
    }

    @OnClick({R.id.tv_switch, R.id.layout_updateall, R.id.layout_downloadall, R.id.layout_pauseall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_switch:
                // Type 1 with data 1 makes the host activity select page 1, the city list.
                EventBus.getDefault().post(new OfflineEvent(1, 1));
                break;
            case R.id.layout_updateall:
                // The selected state doubles as the enabled flag, set from the presenter's data in
                // showCityList. The same applies to the other two bulk buttons.
                if (mTvUpdateall.isSelected()) {
                    presenter.update();
                }
                break;
            case R.id.layout_downloadall:
                if (mTvDownloadall.isSelected()) {
                    presenter.redownload();
                }
                break;
            case R.id.layout_pauseall:
                if (mTvPauseall.isSelected()) {
                    presenter.pauseAll();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setUpdateAllSelected(boolean selected) {
        mTvUpdateall.setSelected(selected);
    }

    @Override
    public void setDownloadAllSelected(boolean selected) {
        mTvDownloadall.setSelected(selected);
    }

    @Override
    public void setPauseAllSelected(boolean selected) {
        mTvPauseall.setSelected(selected);
    }

    @Override
    public void showCityList(CityList cityList) {
        // The list and its section boundary are passed together so the rows rebind against the new
        // boundary.
        adapter.updateData(cityList.list, cityList.downloadingCount);
        // Update-all is enabled only when updateList is non-null and non-empty. Download-all
        // follows hasPausing, and pause-all follows hasLoading.
        setUpdateAllSelected(cityList.updateList != null && cityList.updateList.size() > 0);
        setDownloadAllSelected(cityList.hasPausing);
        setPauseAllSelected(cityList.hasLoading);
    }
}
