/*
 * Runs the order-listening settings screen. It inflates the layout, wires the click and radio
 * listeners, then builds its Dagger component so the presenter is injected with this fragment as
 * its View, and only then asks the presenter to load the stored settings. User actions go to the
 * presenter, which answers through the View methods to check a radio button, show or hide the time
 * window, and fill in the times. onResume and onPause switch the presenter's on-setting flag,
 * onDestroyView detaches it, and a finished save shows a toast and pops the fragment.
 */
package anda.travel.driver.module.order.setting;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.config.RemindType;
import anda.travel.driver.module.order.setting.dagger.DaggerOrderSettingComponent;
import anda.travel.driver.module.order.setting.dagger.OrderSettingModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import javax.inject.Inject;

/**
 * 听单设置: which orders to hear and the window of the appointments; closes once saved.
 */
public class OrderSettingFragment extends BaseFragment implements OrderSettingContract.View, View.OnClickListener {

    /**
     * Radio button ids in index order, so selectRemindType(0) checks realtime, 1 checks
     * appointments and 2 checks all. Any other index throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] TYPES = {R.id.rb_realtime, R.id.rb_appoint, R.id.rb_all};

    @Inject
    OrderSettingPresenter presenter;

    RadioGroup mRgType;
    View mLayoutTime;
    TextView mTvStartTime;
    TextView mTvEndTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_setting, container, false);
        mRgType = rootView.findViewById(R.id.rg_type);
        mLayoutTime = rootView.findViewById(R.id.layout_time);
        mTvStartTime = rootView.findViewById(R.id.tv_start_time);
        mTvEndTime = rootView.findViewById(R.id.tv_end_time);
        for (int id : new int[]{R.id.tv_start_time, R.id.tv_end_time, R.id.tv_clear_start, R.id.tv_clear_end, R.id.btn_save}) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        // Injection has to finish before the presenter is used below. Before that the field is
        // null. The module gives this fragment to the graph as the View.
        DaggerOrderSettingComponent.builder()
                .appComponent(getAppComponent())
                .module(new OrderSettingModule(this))
                .build()
                .inject(this);
        presenter.loadSettings();
        // Maps the checked id back to a RemindType. Any id other than the realtime and appointment
        // buttons counts as ALL.
        mRgType.setOnCheckedChangeListener((group, checkedId) -> presenter.setRemindType(
                checkedId == R.id.rb_realtime ? RemindType.REALTIME
                        : checkedId == R.id.rb_appoint ? RemindType.APPOINT : RemindType.ALL));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
        presenter.setOnSetting(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.setOnSetting(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                presenter.showStartTimeDialog();
                break;
            case R.id.tv_end_time:
                presenter.showEndTimeDialog();
                break;
            case R.id.tv_clear_start:
                presenter.clearStartTime();
                // The text field is blanked here directly, not through a callback from the
                // presenter.
                showStartTime("");
                break;
            case R.id.tv_clear_end:
                presenter.clearEndTime();
                showEndTime("");
                break;
            case R.id.btn_save:
                presenter.saveSetting();
                break;
        }
    }

    @Override
    public void selectRemindType(int index) {
        mRgType.check(TYPES[index]);
    }

    /**
     * The appointments' window matters unless only realtime orders are heard.
     */
    @Override
    public void showRemindType(int remindType) {
        mLayoutTime.setVisibility(remindType == RemindType.REALTIME.getType() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showStartTime(String time) {
        mTvStartTime.setText(time);
    }

    @Override
    public void showEndTime(String time) {
        mTvEndTime.setText(time);
    }

    @Override
    public void onSettingSaved() {
        toast(R.string.order_setting_saved);
        // Leaves the screen by popping the back stack, which returns to the screen that added this
        // fragment.
        getFragmentManager().popBackStack();
    }
}
