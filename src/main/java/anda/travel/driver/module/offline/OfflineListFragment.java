/*
 * Lists the cities and filters them as the user types, passing each text change to the presenter.
 * The presenter calls back showCities for the full list or showSearchResults for a filter result.
 * Tapping a row's status text asks the presenter to download that city. The calls run in a fixed
 * order: the presenter is injected in onAttach, registered for events in onCreateView, started on
 * each resume and detached in onDestroyView.
 */
package anda.travel.driver.module.offline;

import anda.travel.adapter.OnClickListener;
import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.data.entity.OpenCityEntity;
import anda.travel.driver.event.OfflineEvent;
import anda.travel.driver.module.offline.dagger.DaggerOfflineListComponent;
import anda.travel.driver.module.offline.dagger.OfflineListModule;
import anda.travel.driver.util.AllCapTransformationMethod;
import anda.travel.driver.util.OnlyLetterFilter;
import anda.travel.utils.Logger;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 离线管理城市列表
 */

public class OfflineListFragment extends BaseFragment implements OfflineListContract.View, TextWatcher {

    /**
     * ButterKnife fills these views in onCreateView, so they can't be used before that call.
     */
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.layout_input) LinearLayout mLayoutInput;
    @BindView(R.id.img_clear) ImageView mImgClear;
    @BindView(R.id.ed_input) EditText mEdInput;
    @BindView(R.id.layout_empty) LinearLayout mLayoutEmpty;

    OfflineListAdapter adapter;
    @Inject OfflineListPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_offline_list, container, false);
        ButterKnife.bind(this, rootView);
        adapter = new OfflineListAdapter(getContext());
        // Only taps on the status text start a download; taps on the rest of the row do nothing.
        adapter.setChildClickListener(R.id.tv_status, new OnClickListener() {
            @Override
            public void onClick(int position, View itemView, Object item) {
                handleItemClick(position, itemView, (OpenCityEntity) item);
            }
        });
        mRecyclerView.setAdapter(adapter);
        // A TransformationMethod changes only what is drawn, so afterTextChanged still receives
        // the characters as they were typed.
        mEdInput.setTransformationMethod(new AllCapTransformationMethod());
        // Input filters act before text enters the editable, so characters they reject never reach
        // the search.
        mEdInput.setFilters(new InputFilter[]{new OnlyLetterFilter()});
        mEdInput.addTextChangedListener(this);
        presenter.registerEventBus();
        return rootView;
    }

    private void handleItemClick(int position, View itemView, OpenCityEntity city) {
        // The download is requested only when isFastClick returns false.
        if (!isFastClick())
            presenter.downloadCity(city);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter starts again on every resume, not just the first.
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
        // onAttach runs before onCreateView, so the presenter is already injected when
        // onCreateView calls registerEventBus.
        DaggerOfflineListComponent.builder()
                .appComponent(Application.getAppComponent())
                .offlineListModule(new OfflineListModule(this))
                .build()
                .inject(this);
    }

    @OnClick(R.id.img_clear)
    public void onClick() {
        // Clearing the text fires afterTextChanged with empty input, which hides this button and
        // searches for an empty string.
        mEdInput.getEditableText().clear();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Logger.error("-----> s = " + s);
        // INVISIBLE rather than GONE keeps the button's space, so the input field doesn't shift.
        mImgClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        // Trimming means whitespace-only input, such as "  ", is sent as an empty query.
        presenter.searchCities(s.toString().trim());
    }


    @Override
    public void showCities(List<OpenCityEntity> cities) {
        // The full list always hides the empty view, even when the list is empty.
        mLayoutEmpty.setVisibility(View.GONE);
        adapter.setCities(cities, false);
    }

    @Override
    public void showSearchResults(List<OpenCityEntity> cities) {
        // A null or empty result shows the empty layout. The list is still passed on, so the
        // adapter receives the null list as well.
        mLayoutEmpty.setVisibility(cities == null || cities.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setCities(cities, true);
    }

    @Override
    public void notifyOffline() {
        EventBus.getDefault().post(new OfflineEvent(1, 0));
    }
}
