/*
 * Hosts the login screen as one LoginFragment in the container and keeps a reference to it,
 * whether newly added or restored by the framework. Leaving by back press needs a second press
 * within one second, and that second press also stops the socket service.
 */
package anda.travel.driver.module.login;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.mqtt.SocketService;
import anda.travel.utils.ToastUtil;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 登陆页面
 */
public class LoginActivity extends BaseActivity {

    LoginFragment loginFragment;
    //再按一次退出程序
    private long lastBackPressTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // onAttachFragment runs while super.onCreate restores saved fragments, so after recreation
        // the field is already set and no duplicate fragment is added.
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance();
            addFragment(R.id.fragment_container, loginFragment);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof LoginFragment) {
            loginFragment = (LoginFragment) fragment;
        }
    }


    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // The field starts at zero, so the first press shows the toast; presses at 5000 and 5600
        // ms differ by 600, not above 1000, so the second exits. abs stops a backward clock jump
        // from blocking exit.
        if (Math.abs(currentTime - lastBackPressTime) > 1 * 1000L) {
            lastBackPressTime = currentTime;
            ToastUtil.getInstance().showToast(R.string.back_press_notice);
        } else {
            SocketService.getInstance().stopSelf();
            super.onBackPressed();
        }
    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

}
