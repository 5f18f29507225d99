/*
 * Fragment view that inflates its layout into the inherited rootView field and receives its
 * presenter from a Dagger component built in onAttach, with this fragment handed to the module as
 * the contract view.
 */
package anda.travel.driver.module.account.center;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.module.account.center.dagger.DaggerDriverCenterComponent;
import anda.travel.driver.module.account.center.dagger.DriverCenterModule;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

/**
 * Modules: 账号中心
 * Description: 司机中心页视图层实现类
 *
 * @see DriverCenterPresenter
 */
public class DriverCenterFragment extends BaseFragment implements DriverCenterContract.View {

    @Inject
    DriverCenterPresenter presenter;

    public static DriverCenterFragment newInstance() {
        return new DriverCenterFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.fragment_driver_center, container, false);
        return rootView;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, which precedes onCreateView, so the presenter is already set
        // when the view is created; the app component comes from the base class.
        DaggerDriverCenterComponent.builder()
                .appComponent(getAppComponent())
                .driverCenterModule(new DriverCenterModule(this))
                .build()
                .inject(this);
    }
}
