/*
 * Runs the settings screen. onCreate creates a SettingPresenter over the user repository, fills
 * the switches and texts from it, and sends switch changes back to it. onClick sends each row to
 * another screen, a dialog or a presenter call. The class also implements the contract's callbacks
 * refreshView, onLogoutFinished and showUpgrade. onResume and onPause tell the presenter whether
 * the screen is in front. refreshView reads every shown value again each time.
 */
package anda.travel.driver.module.main.mine.setting;

import anda.travel.driver.R;
import anda.travel.driver.common.AppManager;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.common.UpgradeManager;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.module.account.newpwd.InnerOldPwdActivity;
import anda.travel.driver.module.amap.track.AMapTrack;
import anda.travel.driver.module.offline.OfflineActivity;
import anda.travel.driver.module.order.setting.OrderSettingFragment;
import anda.travel.driver.module.web.WebActivity;
import anda.travel.driver.util.Navigate;
import anda.travel.utils.TypeUtil;
import anda.travel.view.HeadView;
import anda.travel.driver.widget.SwitchView;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 设置: password, the switches, the volume, the listening settings, offline maps, upgrade, about,
 * the terms and signing out.
 */
public class SettingActivity extends BaseActivity implements SettingContract.View {

    /**
     * refreshView reads these fields, so they must be set before its first call in onCreate.
     */
    HeadView mHeadView;
    TextView mTvModify;
    SwitchView mImgSwitch;
    View mLayoutControl;
    SwitchView mImgControl;
    TextView mTvVolume;
    TextView mTvUpdate;
    TextView mTvAbout;
    TextView mTvExit;
    View mLayoutCar;
    TextView mTvCar;
    TextView mTvReport;

    SettingPresenter presenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // The presenter must exist before refreshView, which reads every value from it.
        presenter = new SettingPresenter(this, getAppComponent().userRepository());
        refreshView();
        // Back from the listening settings: the settings show what was saved.
        getSupportFragmentManager().addOnBackStackChangedListener(this::refreshView);
        // A switch change goes straight to the presenter and the switch is not refreshed
        // afterwards, so it keeps showing the position the driver chose.
        mImgSwitch.setOnCheckedChangeListener((button, isOn) -> presenter.setScreenOn(isOn));
        mImgControl.setOnCheckedChangeListener((button, isOn) -> presenter.setVoiceControl(isOn));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so the presenter's flag is true only while this screen is resumed.
        presenter.setOnSetting(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.setOnSetting(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Handles every clickable row by its id; an id not listed falls through and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_modify:
                InnerOldPwdActivity.start(this);
                break;
            case R.id.tv_volume:
                // The system's own volume panel, for the stream the app speaks on.
                ((AudioManager) getSystemService(AUDIO_SERVICE)).adjustStreamVolume(
                        AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
                // ADJUST_SAME leaves the level where it is and only brings up the panel, so the
                // refresh right after it shows the level as it stood at the tap.
                refreshView();
                break;
            case R.id.layout_report:
                // The fragment is added over android.R.id.content instead of replacing it, so this
                // screen stays underneath, and addToBackStack lets Back remove it.
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, new OrderSettingFragment())
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.tv_offline:
                OfflineActivity.start(this, 0);
                break;
            case R.id.tv_update:
                // The installed version code is sent as text; if the package lookup fails, it is
                // sent as "0".
                presenter.checkUpgrade(String.valueOf(getVersionCode()));
                break;
            case R.id.tv_about:
                new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText(getString(R.string.app_name))
                        .setContentText(getString(R.string.setting_version, getVersionName()))
                        .show();
                break;
            case R.id.tv_exit:
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.setting_exit_confirm))
                        .setCancelText(getString(R.string.upgrade_cancel))
                        .setConfirmText(getString(R.string.setting_exit))
                        .setConfirmClickListener(dialog -> {
                            dialog.dismiss();
                            presenter.logout();
                        })
                        .show();
                break;
            case R.id.tv_term:
                WebActivity.start(this, getString(R.string.url_terms), getString(R.string.login_terms));
                break;
            case R.id.tv_private:
                WebActivity.start(this, getString(R.string.url_private), getString(R.string.login_private));
                break;
        }
    }

    /**
     * Signed out here whether or not the server answered: the login screen replaces every screen.
     */
    @Override
    public void onLogoutFinished() {
        // Local state is cleared and tracking stopped before the login screen is opened, and the
        // open screens are finished only after that screen has been started.
        getAppComponent().userRepository().logout();
        AMapTrack.getInstance().stopTrack();
        Navigate.openLogin(this);
        AppManager.getInstance().finishAllActivities();
    }

    /**
     * Offers a newer version than this one; a forced upgrade cannot be put off.
     */
    @Override
    public void showUpgrade(UpgradeEntity upgradeEntity) {
        // Only an isForce of 1 counts as forced. With 1 the dialog gets no cancel button and
        // cannot be dismissed; with 0 or any other value it gets a cancel button and Back closes
        // it.
        boolean force = upgradeEntity.isForce == 1;
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(getString(R.string.upgrade_title, upgradeEntity.versionName))
                .setContentText(upgradeEntity.description)
                .setConfirmText(getString(R.string.upgrade_confirm))
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    UpgradeManager.getInstance().startDownload(this, upgradeEntity.size, upgradeEntity.url);
                });
        if (!force) {
            dialog.setCancelText(getString(R.string.upgrade_cancel));
        }
        // setCancelable(false) also stops Back and touches outside the dialog from closing a
        // forced dialog; leaving out the cancel button alone would not do that.
        dialog.setCancelable(!force);
        dialog.show();
    }

    @Override
    public void refreshView() {
        mImgSwitch.setChecked(presenter.isScreenOn());
        mImgControl.setChecked(presenter.isVoiceControl());
        mTvVolume.setText(getString(R.string.setting_volume, getCurrentVolume(), getMaxVolume()));
        // With no driver the plate is shown empty instead of throwing; a driver's plate goes
        // through TypeUtil.getValue.
        DriverEntity driver = presenter.getDriverInfo();
        mTvCar.setText(getString(R.string.setting_car, driver == null ? "" : TypeUtil.getValue(driver.plateNum)));
        // isReportAll picks one of two labels to fill into setting_report, for example true gives
        // setting_report_all.
        mTvReport.setText(getString(R.string.setting_report,
                getString(presenter.isReportAll() ? R.string.setting_report_all : R.string.setting_report_part)));
    }

    /**
     * A failed package lookup gives 0 instead of throwing, so checkUpgrade always gets a number.
     */
    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
