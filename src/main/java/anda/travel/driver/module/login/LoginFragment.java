/*
 * Hosts the login screen as a LoginContract.View. onCreateView binds views and builds the Dagger
 * login component with this fragment as view. It then asks the presenter for the saved phone,
 * initial state, system config and upgrade check. onClick either hands phone, password and
 * agreement flag to the presenter or opens other screens, and the presenter answers through the
 * view methods below. onDestroyView releases the presenter, detaches it and unbinds the views, in
 * that order.
 */
package anda.travel.driver.module.login;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.common.UpgradeManager;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.module.account.identity.IdentityActivity;
import anda.travel.driver.module.login.dagger.DaggerLoginComponent;
import anda.travel.driver.module.login.dagger.LoginModule;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.web.WebActivity;
import anda.travel.driver.mqtt.SocketEvent;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录: phone and password, the terms to agree to, the terms and privacy pages, forgot password.
 */
public class LoginFragment extends BaseFragment implements LoginContract.View {

    ImageView mIvLogo;
    EditText mEtLoginPhone;
    EditText mEtLoginPwd;
    ImageView mIvSwitch;
    AppCompatButton mBtnLogin;
    TextView mTvApply;

    /**
     * Set by inject in onCreateView and null before that call.
     */
    @Inject
    LoginPresenter presenter;

    private Unbinder unbinder;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding and injection both have to run first, because the next step writes the saved
        // phone into a view using the presenter.
        unbinder = ButterKnife.bind(this, rootView);
        DaggerLoginComponent.builder()
                .appComponent(getAppComponent())
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
        mEtLoginPhone.setText(presenter.getSavedPhone());
        presenter.initState();
        presenter.loadSysConfigIfNeeded();
        // Sends the installed version code as text; it is 0 when the package info cannot be read.
        presenter.checkUpgrade(String.valueOf(getVersionCode()));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.release();
        presenter.detachView();
        unbinder.unbind();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                setPasswordVisible(!mIvSwitch.isSelected());
                break;
            case R.id.btn_login:
                // The phone is trimmed, the password is passed as typed, and the agreement flag
                // comes from mTvApply's selected state.
                presenter.loginWithPassword(mEtLoginPhone.getText().toString().trim(),
                        mEtLoginPwd.getText().toString(), mTvApply.isSelected());
                break;
            case R.id.tv_apply:
                // Selected = the driver agrees to the terms and the privacy policy.
                mTvApply.setSelected(!mTvApply.isSelected());
                break;
            case R.id.tv_login_forget:
                // Starts the identity check with the typed phone, which may be empty.
                IdentityActivity.start(getContext(), mEtLoginPhone.getText().toString().trim(), false);
                break;
            case R.id.tv_terms:
                // The terms and privacy pages open in WebActivity, with their URL and title taken
                // from string resources.
                WebActivity.start(getContext(), getString(R.string.url_terms), getString(R.string.login_terms));
                break;
            case R.id.tv_private:
                WebActivity.start(getContext(), getString(R.string.url_private), getString(R.string.login_private));
                break;
        }
    }

    @Override
    public void setPasswordVisible(boolean visible) {
        mIvSwitch.setSelected(visible);
        mEtLoginPwd.setTransformationMethod(visible
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Keeps the cursor at the end after the transformation is swapped.
        mEtLoginPwd.setSelection(mEtLoginPwd.getText().length());
    }

    @Override
    public void setPhoneText(String phone) {
        mEtLoginPhone.setText(phone);
    }

    @Override
    public void setLoginButtonEnabled(boolean canEnable) {
        mBtnLogin.setEnabled(canEnable);
    }

    @Override
    public void showToast(String content) {
        toast(content);
    }

    @Override
    public void showLoading() {
        showLoadingView(false);
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public void showError(int code, String message) {
        // The code is not shown to the driver; only the message is toasted.
        toast(message);
    }

    @Override
    public void showError(int messageRes) {
        toast(messageRes);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            showLoadingView(false);
        } else {
            hideLoadingView();
        }
    }

    @Override
    public void resetLoading() {
        hideLoadingView();
    }

    /**
     * The socket service, started signed out, connects now; then the main screen replaces this
     * one.
     */
    @Override
    public void loginSuccess() {
        EventBus.getDefault().post(new SocketEvent(SocketEvent.CODE_1));
        MainActivity.start(getContext());
        // Finishing the host activity drops login from the back stack.
        getActivity().finish();
    }

    /**
     * Offers a newer version than this one; a forced upgrade cannot be put off.
     */
    @Override
    public void showUpgradeDialog(UpgradeEntity upgradeEntity) {
        // No dialog appears unless the server's version is strictly newer: server 12 against
        // installed 12 shows nothing, while 13 shows it.
        if (upgradeEntity == null || upgradeEntity.versionCode <= getVersionCode()) {
            return;
        }
        // Only isForce 1 is forced; any other value gets a cancel button and can be dismissed with
        // back.
        boolean force = upgradeEntity.isForce == 1;
        SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(getString(R.string.upgrade_title, upgradeEntity.versionName))
                .setContentText(upgradeEntity.description)
                .setConfirmText(getString(R.string.upgrade_confirm))
                .setConfirmClickListener(sweetAlertDialog -> {
                    // Confirm closes the dialog and starts the download with the size and URL the
                    // server sent, whether forced or not.
                    sweetAlertDialog.dismiss();
                    UpgradeManager.getInstance().startDownload(getContext(), upgradeEntity.size, upgradeEntity.url);
                });
        if (!force) {
            dialog.setCancelText(getString(R.string.upgrade_cancel));
        }
        dialog.setCancelable(!force);
        dialog.show();
    }

    private int getVersionCode() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // With 0, any upgrade the server offers counts as newer.
            return 0;
        }
    }
}
